package v_10_2_0_3_0.databaseFrame;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import v_10_2_0_3_0.database.runSQLalter;

/**
 * Reads the rows of a monitor's query and holds its refresh control.
 */
public abstract class monitorcommon {
	// the key bound as the query's parameter, when set
	protected String seriesKey;
	// the rows read, each value its text; null when the read failed
	protected Vector<Vector> rows;
	// the no-data text: the database's error message when the read failed, else empty
	protected String errorMessage;
	protected monitorrefresh refresh;
	protected String query;
	protected Connection connection;

	public void getdata(){
		errorMessage = "";
		try {
			PreparedStatement statement = connection.prepareStatement(query);
			try {
				if (seriesKey != null){
					statement.setString(1, seriesKey);
				}
				rows = new runSQLalter().readrows(statement.executeQuery());
			} finally {
				statement.close();
			}
		} catch (SQLException ex) {
			rows = null;
			errorMessage = ex.getMessage();
		}
	}
	public void setrefresh(){
		if (refresh == null){
			refresh = new monitorrefresh((monitorinterface)this);
			refresh.start();
		}
	}
}
