/*
 * Writes a small actions file to a temporary file and checks that action reads only the named
 * type's actions, in file order, with combo values and width text where they are given.
 */
package v_10_2_0_3_0.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class objectProcessingTest {
	@Test
	public void readsTheActionsOfOneObjectType() throws Exception {
		File file = File.createTempFile("actions", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), ("<actions><INDEX>"
			+ "<action name='REBUILD' control='JCheckBox' statement='ALTER INDEX {0}.{1} REBUILD'/>"
			+ "<action name='LOGGING' control='JComboBox' statement='ALTER INDEX {0}.{1} {2}' width='90'>"
			+ "<value>LOGGING</value><value>NOLOGGING</value></action>"
			+ "<action name='RENAME' control='JTextField' statement='ALTER INDEX {0}.{1} RENAME TO {2}'/>"
			+ "</INDEX><TABLE><action name='X' control='JCheckBox' statement='X'/></TABLE></actions>").getBytes());
		// The file is passed as URI text, the same form start passes for the classpath resource.
		Vector<Vector> actions = new objectProcessing().action(file.toURI().toString(), "INDEX");
		// A missing width gives empty text, and an action with no value elements gives null rather
		// than an empty list.
		assertEquals(Arrays.asList(
			Arrays.asList("REBUILD", "JCheckBox", "ALTER INDEX {0}.{1} REBUILD", null, ""),
			Arrays.asList("LOGGING", "JComboBox", "ALTER INDEX {0}.{1} {2}", Arrays.asList("LOGGING", "NOLOGGING"), "90"),
			Arrays.asList("RENAME", "JTextField", "ALTER INDEX {0}.{1} RENAME TO {2}", null, "")), actions);
		// A type with no element in the file gives an empty list rather than an error.
		assertTrue(new objectProcessing().action(file.toURI().toString(), "VIEW").isEmpty());
	}
}
