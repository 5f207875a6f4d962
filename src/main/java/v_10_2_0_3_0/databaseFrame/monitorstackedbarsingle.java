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

public class monitorstackedbarsingle extends monitorcommon implements monitorinterface {
	// horizontal stacked bar chart with a single series:
	// each row of the data gives a category label and its value
	private Comparable[] seriesNames;
	private JFreeChart chart;
	private CategoryDataset dataset;
	private CategoryPlot plot;
	private ChartPanel chartPanel;
	private int itemCount;
	private Comparable[] categories;
	private double[] values;
	private double[][] valuesMatrix;
	// chart texts and the name of the series
	protected String label;
	protected String title;
	protected String valueAxisLabel;
	protected String seriesName;

	public void getlayout() {
		// A single name, matching the single row of the value matrix.
		seriesNames = new Comparable[1];
		seriesNames[0] = seriesName;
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
		int width = 500;
		int height = 270;
		chartPanel = new ChartPanel(chart);
		chartPanel.setPreferredSize(new Dimension(width, height));
		// processdata needs the plot, so it must follow the chart creation.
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
			values = new double[itemCount];
			for (int x=0;x<itemCount;x++){
				categories[x] = (Comparable) rows.get(x).get(0);
				// null value to zero
				if (rows.get(x).get(1) == null){
						values[x]=0;
				}else{
					// Parsed from the string form. For example "3" gives 3.0; non-numeric text
					// throws NumberFormatException.
					values[x]=Double.valueOf(rows.get(x).get(1).toString()).doubleValue();
				}
			}
			// A matrix with one row: every category value belongs to series 0.
			valuesMatrix = new double[][] {values};
			dataset = DatasetUtilities.createCategoryDataset(
				seriesNames,
				categories,
				valuesMatrix);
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
