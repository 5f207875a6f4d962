package v_10_2_0_3_0.databaseFrame;

import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;

/**
 * The methods that every monitor chart defines.
 */
public interface monitorinterface {
	public void getlayout();
	public void processdata();
	public void showpopupmenu();
	public void refreshpane();
	public ChartPanel getchart();
	public JPanel getrefreshpane();
}
