package v_10_2_0_3_0.databaseFrame;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;

/**
 * Horizontal stacked bar chart with two series. Each data row gives a category label and one value
 * per series.
 */
public class monitorstackedbardouble extends monitorcommon implements monitorinterface {
	private Comparable[] seriesNames;
	private JFreeChart chart;
	private CategoryDataset dataset;
	private CategoryPlot plot;
	private ChartPanel chartPanel;
	private int itemCount;
	private Comparable[] categories;
	private double[] firstValues;
	private double[] secondValues;
	private double[][] values;
	// chart texts and the names of the two series
	protected String label;
	protected String title;
	protected String valueAxisLabel;
	protected String firstSeriesName;
	protected String secondSeriesName;

	public void getlayout() {
		// The order of the names must match the rows of the value matrix built in processdata:
		// index 0 is painted dark red, index 1 blue.
		seriesNames = new Comparable[2];
		seriesNames[0] = firstSeriesName;
		seriesNames[1] = secondSeriesName;

		// On the first call the dataset may still be null; processdata sets the real dataset on
		// the plot afterwards.
		chart = ChartFactory.createStackedBarChart(
				title,
				"",
				valueAxisLabel,
				dataset,
				PlotOrientation.HORIZONTAL,
				true,
				true,
				false);
		chart.setBackgroundPaint(new Color (249, 231, 236));
		plot = chart.getCategoryPlot();
		plot.getRenderer().setSeriesPaint(0, new Color (128, 0, 0));
		plot.getRenderer().setSeriesPaint(1, Color.BLUE);
		int width = 500;
		int height = 270;
		chartPanel = new ChartPanel(chart);
		chartPanel.setPreferredSize(new Dimension(width, height));
		// processdata needs the plot, so it can only run once the chart is built.
		processdata();
		setrefresh();
	}

	public void processdata() {
		getdata();
		// A null result and an empty result are handled alike: errorMessage is the no-data text when
		// it is non-empty, otherwise a fixed text is used.
		if (rows == null){
			dataset = null;
			if (!errorMessage.isEmpty()){
				plot.setNoDataMessage(errorMessage);
			}else{
				plot.setNoDataMessage("no data found");
			}
		}else if (rows.size() == 0){
			dataset = null;
			if (!errorMessage.isEmpty()){
				plot.setNoDataMessage(errorMessage);
			}else{
				plot.setNoDataMessage("no data found");
			}
		}else{
			itemCount = rows.size();
			categories = new Comparable[itemCount];
			firstValues = new double[itemCount];
			secondValues = new double[itemCount];
			for (int x=0;x<itemCount;x++){
				categories[x] = (Comparable) rows.get(x).get(0);
				// the first column is the category label, the second column gives the value
				// for the first series, the third column the value for the second series
				// null value to zero
				if (rows.get(x).get(1) == null){
					firstValues[x] = 0;
				}else{
					// Values are parsed from their string form, so any numeric column type works.
					// For example "12.5" gives 12.5; non-numeric text throws
					// NumberFormatException.
					firstValues[x] = Double.valueOf(rows.get(x).get(1).toString()).doubleValue();
				}
				if (rows.get(x).get(2) == null){
					secondValues[x] = 0;
				}else{
					secondValues[x] = Double.valueOf(rows.get(x).get(2).toString()).doubleValue();
				}
			}
			// Row 0 belongs to seriesNames[0] and row 1 to seriesNames[1]. Both rows have one
			// value per category.
			values = new double[][] {firstValues,secondValues};
			dataset = DatasetUtilities.createCategoryDataset(
				seriesNames,
				categories,
				values);
		}
		// A null dataset leaves the plot empty, so the no-data message is shown.
		plot.setDataset(dataset);
	}

	public void showpopupmenu(){
		chartPanel.getPopupMenu().show( chartPanel, 2, 2);
	}
	public void refreshpane(){
		chartPanel.revalidate();
		chartPanel.repaint();
	}
	public ChartPanel getchart(){
		return chartPanel;
	}
	public JPanel getrefreshpane(){
		return refresh.getPanel();
	}
}
