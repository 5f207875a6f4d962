/*
 * Drives the two action panes through their table models, as edits in the table would, then checks
 * the statements preparesql builds and what runsql does to the database. The helpers read one
 * value through a bound parameter and count a table's rows in the APP schema.
 */
package v_10_2_0_3_0.databaseFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

import v_10_2_0_3_0.database.runSQLalterTest;

public class multipleobjectsTest {
	private Connection connection;

	@Before
	public void connect() throws Exception {
		connection = runSQLalterTest.connect();
	}
	private String read(String sql, Object table) throws Exception {
		PreparedStatement statement = connection.prepareStatement(sql);
		statement.setString(1, (String)table);
		ResultSet result = statement.executeQuery();
		result.next();
		return result.getString(1);
	}
	private int rows(Object table) throws Exception {
		ResultSet result = connection.createStatement().executeQuery("select count(*) from app." + table);
		result.next();
		return result.getInt(1);
	}

	@Test
	public void tableActionsTruncateTheTickedTables() throws Exception {
		multipleobjectaction pane = start.tableactions(connection);
		TableModel model = pane.table.getModel();
		// The four rows are the all-rows row followed by three tables.
		assertEquals(4, model.getRowCount());
		// Column 2 is the first action column after the two key columns, and the ticked rows 1 and
		// 3 give one TRUNCATE each, in row order.
		model.setValueAt(true, 1, 2);
		model.setValueAt(true, 3, 2);
		pane.preparesql();
		assertEquals(Arrays.asList("TRUNCATE TABLE APP." + model.getValueAt(1, 1),
			"TRUNCATE TABLE APP." + model.getValueAt(3, 1)), pane.statements);
		assertNull(pane.runsql());
		assertEquals(0, rows(model.getValueAt(1, 1)));
		assertEquals(0, rows(model.getValueAt(3, 1)));
		// the first failing statement stops the run
		pane.statements = new ArrayList(Arrays.asList("TRUNCATE TABLE APP.MISSING", "TRUNCATE TABLE APP." + model.getValueAt(2, 1)));
		assertNotNull(pane.runsql());
		assertNotEquals(0, rows(model.getValueAt(2, 1)));

		// Row 0 is the all-rows row, so its listener copies the value into rows 1 to 3.
		model.setValueAt(true, 0, 2);
		assertEquals(Arrays.asList(true, true, true), Arrays.asList(model.getValueAt(1, 2), model.getValueAt(2, 2), model.getValueAt(3, 2)));
	}

	@Test
	public void tableCommentsGiveOneStatementPerRealChange() throws Exception {
		multipleobjectactionquery pane = start.tablecomments(connection);
		TableModel model = pane.table.getModel();
		Object old = model.getValueAt(2, 2);
		model.setValueAt("it's new", 1, 2);
		model.setValueAt("changed", 2, 2);
		// Setting the cell back to its old value gives no statement, so only row 1 counts.
		model.setValueAt(old, 2, 2);
		pane.preparesql();
		// The quote is doubled in the SQL text and comes back single when read.
		assertEquals(Arrays.asList("COMMENT ON TABLE APP." + model.getValueAt(1, 1) + " IS 'it''s new'"), pane.statements);
		assertNull(pane.runsql());
		assertEquals("it's new", read("select comments from all_tab_comments where table_name = ?", model.getValueAt(1, 1)));

		// a value in row 0 is set into every row, and each row gives its statement
		model.setValueAt("all", 0, 2);
		pane.preparesql();
		// There are three statements, one per real row, even though row 1 had already been changed
		// before.
		assertEquals(3, pane.statements.size());
	}
}
