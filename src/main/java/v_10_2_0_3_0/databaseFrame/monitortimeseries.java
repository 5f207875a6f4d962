/*
 * Draws a line chart over time in which each key in seriesKeys gives one series, filled from the
 * rows that the inherited getdata returns for that key. getlayout builds the chart over an empty
 * collection, then calls processdata to load the data and setrefresh. processdata builds a new
 * collection on each call but reuses the TimeSeries objects held in series, so points gather
 * across calls, and a stamp that is already present has its value replaced by addOrUpdate.
 */
package v_10_2_0_3_0.databaseFrame;

import java.awt.Dimension;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class monitortimeseries extends monitorcommon implements monitorinterface {
	protected String label;
	private JFreeChart chart;
	private ChartPanel chartPanel;
	private XYPlot plot;
	private TimeSeriesCollection dataset;
	private ValueAxis axis;
	private float value;
	// one query per time series: the query at a position fills the series at the same position
	protected ArrayList seriesKeys;
	protected ArrayList series;
	protected String title;
	protected String yAxisLabel;
	protected String xAxisLabel;
	
	/**
	 * Both lists start empty and must be filled in matching order before getlayout, because
	 * processdata reads series.get(x) for each key index x.
	 */
	public monitortimeseries(){
		seriesKeys = new ArrayList();
		series = new ArrayList();
	}

	public void getlayout() {
		dataset = new TimeSeriesCollection();
		chart = ChartFactory.createTimeSeriesChart(
				title,
				xAxisLabel,
				yAxisLabel,
				dataset, true, true, false);
		plot = chart.getXYPlot();
		// Both axes use auto range, so each reload rescales the chart to the data then held in the
		// series.
		axis = plot.getDomainAxis();
		axis.setAutoRange(true);
		axis = plot.getRangeAxis();
		axis.setAutoRange(true);
		int width = 500;
		int height = 270;
		chartPanel = new ChartPanel(chart);
		chartPanel.setPreferredSize(new Dimension(width, height));
		processdata();
		setrefresh();
	}

	public void processdata() {
		// The collection is created only when a key returns rows; if no key does, the plot gets
		// null and shows the last no-data message set.
		dataset = null;
		for (int x=0;x<seriesKeys.size();x++){
			// getdata runs once per key, after seriesKey has received that key.
			seriesKey = (String)seriesKeys.get(x);
			getdata();
			// A key without rows leaves its series out of the collection, and its message replaces
			// any message set for an earlier key.
			if (rows == null){
				if (!errorMessage.isEmpty()){
					plot.setNoDataMessage(errorMessage);
				}else{
					plot.setNoDataMessage("no data found");
				}
			}else if (rows.size() == 0){
				if (!errorMessage.isEmpty()){
					plot.setNoDataMessage(errorMessage);
				}else{
					plot.setNoDataMessage("no data found");
				}
			}else{
				Vector row;
				Millisecond millisecond;
				SimpleDateFormat sdf;
				Iterator i = rows.iterator();
				while(i.hasNext()){
					// first column = time stamp and second column = value
					try{
						row = (Vector)i.next();
						value   = Float.valueOf(row.get(1).toString()).floatValue();
						// Stamps must have the form yyyy-MM-dd HH:mm:ss (hours 0-23). Other text raises
						// ParseException, which is shown in a dialog; the loop then goes on with
						// the next row.
						sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
						millisecond = new Millisecond(sdf.parse(row.get(0).toString()));
						((TimeSeries)this.series.get(x)).addOrUpdate(millisecond,value);
					} catch (ParseException e) {
						JOptionPane.showMessageDialog(new JFrame(),e.getMessage(),
						"Chart error",JOptionPane.ERROR_MESSAGE);
					}
				}
				if (dataset == null){
					dataset = new TimeSeriesCollection();
				}
				// The series is added after all of its rows are read, so a row that failed to
				// parse only drops that point.
				dataset.addSeries((TimeSeries)this.series.get(x));
			}
		}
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
