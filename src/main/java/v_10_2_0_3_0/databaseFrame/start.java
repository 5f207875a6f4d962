/*
 * Connects to the database named in a properties file, then builds the main window: two buttons
 * that open the table-actions and table-comments panes, and a two-column grid of three monitor
 * charts, each with its refresh control below it. Each monitor gets its fields set, then passes
 * through open, which adds the query and connection and builds the chart. Each pane gets a
 * positional ArrayList through extractarguments before getlayout. Every monitor and pane shares
 * the one Connection opened in main.
 */
package v_10_2_0_3_0.databaseFrame;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jfree.data.time.TimeSeries;

import v_10_2_0_3_0.database.runSQLalter;

/**
 * The main window: three monitors and the buttons that open the two action panes. args[0] names
 * the settings file with url, user and password.
 */
public class start extends JFrame {
	private Connection connection;

	public static void main(String[] args) throws Exception {
		Properties properties = new Properties();
		FileInputStream in = new FileInputStream(args[0]);
		properties.load(in);
		in.close();
		// The whole property set is passed as connection info along with the url, so its user and
		// password entries reach the driver.
		Connection connection = DriverManager.getConnection(properties.getProperty("url"), properties);
		new start(connection).setVisible(true);
	}

	public start(Connection connection){
		super("Back end");
		this.connection = connection;
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		JPanel buttons = new JPanel();
		JButton tables = new JButton("Table actions");
		tables.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				// The returned pane is not kept; the listener reads the connection through
				// start.this.
				tableactions(start.this.connection);
			}
		});
		buttons.add(tables);
		JButton comments = new JButton("Table comments");
		comments.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				tablecomments(start.this.connection);
			}
		});
		buttons.add(comments);
		// GridLayout(0, 2) fixes two columns and adds rows as needed, so the three monitors take
		// two rows, with the last row holding one chart.
		JPanel monitors = new JPanel(new GridLayout(0, 2));
		monitorinterface[] all = {sessionmonitor(connection), tablespacemonitor(connection), metricmonitor(connection)};
		for (monitorinterface monitor : all){
			JPanel pane = new JPanel(new BorderLayout());
			pane.add(monitor.getchart(), BorderLayout.CENTER);
			pane.add(monitor.getrefreshpane(), BorderLayout.SOUTH);
			monitors.add(pane);
		}
		getContentPane().add(buttons, BorderLayout.NORTH);
		getContentPane().add(monitors, BorderLayout.CENTER);
		pack();
	}

	// sets the monitor's query and connection, and builds its chart
	private static <T extends monitorcommon> T open(T monitor, String query, Connection connection){
		// Both fields must be set before getlayout builds the chart; the generic T gives each
		// factory its own subclass back without a cast.
		monitor.query = query;
		monitor.connection = connection;
		((monitorinterface)monitor).getlayout();
		return monitor;
	}
	/**
	 * Each row's first value is a category and the second a count, plotted under the one series
	 * name.
	 */
	static monitorstackedbarsingle sessionmonitor(Connection connection){
		monitorstackedbarsingle monitor = new monitorstackedbarsingle();
		monitor.title = "Sessions per wait class";
		monitor.valueAxisLabel = "sessions";
		monitor.seriesName = "sessions";
		return open(monitor, "select wait_class, count(*) from v$session group by wait_class", connection);
	}
	/**
	 * The third column, size minus used, is the free series, so each tablespace's two bars stack
	 * to its size.
	 */
	static monitorstackedbardouble tablespacemonitor(Connection connection){
		monitorstackedbardouble monitor = new monitorstackedbardouble();
		monitor.title = "Tablespace usage";
		monitor.valueAxisLabel = "blocks";
		monitor.firstSeriesName = "used";
		monitor.secondSeriesName = "free";
		return open(monitor, "select tablespace_name, used_space, tablespace_size - used_space from dba_tablespace_usage_metrics", connection);
	}
	/**
	 * Keys and series are added in step, so entry n of seriesKeys names entry n of series; each
	 * key is a metric name for the query's one parameter, and to_char gives the time as text.
	 */
	static monitortimeseries metricmonitor(Connection connection){
		monitortimeseries monitor = new monitortimeseries();
		monitor.title = "System metrics";
		monitor.xAxisLabel = "time";
		monitor.yAxisLabel = "value";
		for (String key : new String[] {"Host CPU Utilization (%)", "Database CPU Time Ratio"}){
			monitor.seriesKeys.add(key);
			monitor.series.add(new TimeSeries(key));
		}
		return open(monitor, "select to_char(begin_time, 'yyyy-mm-dd hh24:mi:ss'), value from v$sysmetric_history where metric_name = ? order by begin_time", connection);
	}

	// 0 title, 1 object type, 2 actions file, 3 current row, 4 connection
	private static ArrayList arguments(String title, String objectType, Connection connection){
		ArrayList arguments = new ArrayList();
		arguments.add(title);
		arguments.add(objectType);
		// The actions file is passed as the URL text of a classpath resource.
		arguments.add(start.class.getResource("/v_10_2_0_3_0/xml/objectactions.xml").toString());
		arguments.add(Integer.valueOf(0));
		arguments.add(connection);
		return arguments;
	}
	static multipleobjectaction tableactions(Connection connection){
		Vector result;
		try {
			// Element 1 is the table rows with the empty "all rows" row first, and element 0 holds
			// the headings.
			result = new runSQLalter().getVector("select owner, table_name from all_tables", connection, "N", "N");
		} catch (SQLException e) {
			// On failure the error is shown and null is returned, so the button opens nothing.
			JOptionPane.showMessageDialog(new JFrame(), e.getMessage(), "Database error", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		ArrayList arguments = arguments("Table actions", "TABLE", connection);
		// 5 the rows, 6 the headings, 14 per column a list whose entry 1 is the width text
		arguments.add(result.get(1));
		arguments.add(result.get(0));
		ArrayList columnSettings = new ArrayList();
		for (Object heading : (Vector)result.get(0)){
			ArrayList setting = new ArrayList();
			setting.add(heading);
			setting.add("");
			columnSettings.add(setting);
		}
		// Nulls fill indexes 7 to 13 so that the settings list lands at index 14.
		while (arguments.size() < 14){
			arguments.add(null);
		}
		// There is one more level than the comment above says: entry 0 of index 14 is the list of
		// per-column [heading, ""] pairs.
		ArrayList settings = new ArrayList();
		settings.add(columnSettings);
		arguments.add(settings);
		multipleobjectaction pane = new tableaction();
		pane.extractarguments(arguments);
		pane.getlayout();
		return pane;
	}
	static multipleobjectactionquery tablecomments(Connection connection){
		multipleobjectactionquery pane = new tablecommentaction();
		// Only the five common arguments are needed, since tablecommentaction sets its own query
		// and key column count.
		pane.extractarguments(arguments("Table comments", "TABLE_COMMENT", connection));
		pane.getlayout();
		return pane;
	}
}
