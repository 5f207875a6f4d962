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
	protected String b;
	// the rows read, each value its text; null when the read failed
	protected Vector<Vector> c;
	// the no-data text: the database's error message when the read failed, else empty
	protected String d;
	protected monitorrefresh e;
	protected String query;
	protected Connection connection;

	public void getdata(){
		d = "";
		try {
			PreparedStatement statement = connection.prepareStatement(query);
			try {
				if (b != null){
					statement.setString(1, b);
				}
				c = new runSQLalter().readrows(statement.executeQuery());
			} finally {
				statement.close();
			}
		} catch (SQLException ex) {
			c = null;
			d = ex.getMessage();
		}
	}
	public void setrefresh(){
		if (e == null){
			e = new monitorrefresh((monitorinterface)this);
			e.start();
		}
	}
}
