/*
 * Checks getVector against an in-memory database: the headings, the rows as read, the empty "all
 * rows" row in front of the table rows, that those table rows are copies, and that an empty result
 * gives no table rows.
 */
package v_10_2_0_3_0.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

public class runSQLalterTest {
	// the stand-in's settings, with a private in-memory database for each connection
	public static Connection connect() throws Exception {
		Properties properties = new Properties();
		FileInputStream in = new FileInputStream("stubs/h2.properties");
		properties.load(in);
		in.close();
		return DriverManager.getConnection(properties.getProperty("url").replace("mem:backend", "mem:"), properties);
	}

	@Test
	public void tableRowsStartWithTheAllRowsRowAndAreCopies() throws Exception {
		Connection connection = connect();
		Vector result = new runSQLalter().getVector("select id, name from app.customers order by id", connection, "N", "N");
		assertEquals(Arrays.asList("ID", "NAME"), result.get(0));
		Vector<Vector> table = (Vector<Vector>)result.get(1);
		Vector<Vector> read = (Vector<Vector>)result.get(4);
		assertEquals(Arrays.asList(Arrays.asList("1", "Smith"), Arrays.asList("2", "Jones")), read);
		assertEquals(Arrays.asList("", ""), table.get(0));
		assertEquals(read, table.subList(1, table.size()));
		// Element 4 stays unchanged only because getVector copies each row into element 1.
		table.get(1).set(1, "edited");
		assertEquals("Smith", read.get(0).get(1));

		// With no rows, element 1 is empty and holds no lone all-rows row.
		result = new runSQLalter().getVector("select id from app.customers where id < 0", connection, "N", "N");
		assertTrue(((Vector)result.get(1)).isEmpty());
	}
}
