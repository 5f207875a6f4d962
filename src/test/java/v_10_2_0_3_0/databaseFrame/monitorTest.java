/*
 * Builds the three monitors through start's factories and checks what their charts plot: the bar
 * values, the no-data text on an empty and on a failing query, and that the time series keeps only
 * keys that have rows and takes in new rows on refresh. Each test gets its own connection, and so
 * its own database.
 */
package v_10_2_0_3_0.databaseFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.text.SimpleDateFormat;

import javax.swing.JButton;

import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.Before;
import org.junit.Test;

import v_10_2_0_3_0.database.runSQLalterTest;

public class monitorTest {
	private Connection connection;

	@Before
	public void connect() throws Exception {
		connection = runSQLalterTest.connect();
	}
	private CategoryPlot plot(monitorinterface monitor){
		// Both bar monitors draw a category plot, reached through the ChartPanel's chart.
		return monitor.getchart().getChart().getCategoryPlot();
	}

	@Test
	public void barChartsPlotTheirRows(){
		CategoryDataset sessions = plot(start.sessionmonitor(connection)).getDataset();
		assertEquals(3, sessions.getValue("sessions", "Idle").intValue());
		assertEquals(1, sessions.getValue("sessions", "User I/O").intValue());
		CategoryDataset tablespaces = plot(start.tablespacemonitor(connection)).getDataset();
		// Used space of 62000 plus free space of 3536 gives a size of 65536.
		assertEquals(62000, tablespaces.getValue("used", "SYSTEM").intValue());
		assertEquals(3536, tablespaces.getValue("free", "SYSTEM").intValue());
	}

	@Test
	public void noDataTextOnEmptyResultAndOnFailingQuery() throws Exception {
		monitorstackedbarsingle monitor = start.sessionmonitor(connection);
		connection.createStatement().execute("delete from v$session");
		// processdata rereads the rows, and an empty read leaves the dataset null.
		monitor.processdata();
		assertNull(plot(monitor).getDataset());
		assertEquals("no data found", plot(monitor).getNoDataMessage());
		// Once the table is gone the read fails, and the database's message, which names the
		// table, becomes the no-data text.
		connection.createStatement().execute("drop table v$session");
		monitor.processdata();
		assertTrue(plot(monitor).getNoDataMessage().contains("V$SESSION"));
	}

	@Test
	public void timeSeriesKeepsOtherKeysAndRefreshAddsNewRows() throws Exception {
		// The second key has no rows, so the monitor builds only one series.
		connection.createStatement().execute("delete from v$sysmetric_history where metric_name = 'Database CPU Time Ratio'");
		monitortimeseries monitor = start.metricmonitor(connection);
		TimeSeriesCollection dataset = (TimeSeriesCollection)monitor.getchart().getChart().getXYPlot().getDataset();
		assertEquals(1, dataset.getSeriesCount());
		TimeSeries cpu = dataset.getSeries("Host CPU Utilization (%)");
		assertEquals(5, cpu.getItemCount());
		connection.createStatement().execute("insert into v$sysmetric_history values "
			+ "(timestamp '2026-12-17 12:30:00', 'Host CPU Utilization (%)', 42)");
		((JButton)monitor.getrefreshpane().getComponent(0)).doClick();
		// The same series object grows from 5 to 6 items.
		assertEquals(6, cpu.getItemCount());
		// The time is parsed with the pattern that the query's to_char writes.
		Millisecond stamp = new Millisecond(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-17 12:30:00"));
		assertEquals(42, cpu.getValue(stamp).intValue());
	}
}
