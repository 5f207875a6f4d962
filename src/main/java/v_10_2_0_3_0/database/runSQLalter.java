package v_10_2_0_3_0.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Runs queries and statements on the Connection that each call receives; the class holds none.
 */
public class runSQLalter {
	// Returns 0 the column headings, 1 the rows for the table panes, 2 the column type names,
	// 3 the column display sizes and 4 the rows as read. Element 1 starts with one row of empty
	// strings, the "all rows" row, and is empty when the query returns no row. The two switches
	// are "N" at every caller and change nothing.
	public Vector getVector(String sql, Connection connection, String firstSwitch, String secondSwitch) throws SQLException {
		Vector result = new Vector();
		Vector headings = new Vector();
		Vector types = new Vector();
		Vector sizes = new Vector();
		Vector<Vector> tableRows = new Vector<Vector>();
		Statement statement = connection.createStatement();
		try {
			ResultSet resultSet = statement.executeQuery(sql);
			ResultSetMetaData metaData = resultSet.getMetaData();
			for (int x=1;x<=metaData.getColumnCount();x++){
				headings.add(metaData.getColumnLabel(x));
				types.add(metaData.getColumnTypeName(x));
				sizes.add(metaData.getColumnDisplaySize(x));
			}
			Vector<Vector> rows = readrows(resultSet);
			if (!rows.isEmpty()){
				Vector allRows = new Vector();
				for (int x=0;x<headings.size();x++){
					allRows.add("");
				}
				tableRows.add(allRows);
			}
			// the table panes edit their own copies, element 4 keeps the rows as read
			for (Vector row : rows){
				tableRows.add(new Vector(row));
			}
			result.add(headings);
			result.add(tableRows);
			result.add(types);
			result.add(sizes);
			result.add(rows);
		} finally {
			statement.close();
		}
		return result;
	}
	// every value of every row as its text
	public Vector<Vector> readrows(ResultSet resultSet) throws SQLException {
		Vector<Vector> rows = new Vector<Vector>();
		int columns = resultSet.getMetaData().getColumnCount();
		while (resultSet.next()){
			Vector row = new Vector();
			for (int x=1;x<=columns;x++){
				row.add(resultSet.getString(x));
			}
			rows.add(row);
		}
		return rows;
	}
	public void execute(String sql, Connection connection) throws SQLException {
		Statement statement = connection.createStatement();
		try {
			statement.execute(sql);
		} finally {
			statement.close();
		}
	}
}
