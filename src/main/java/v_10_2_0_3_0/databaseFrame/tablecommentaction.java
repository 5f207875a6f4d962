package v_10_2_0_3_0.databaseFrame;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jdom.JDOMException;

import v_10_2_0_3_0.xml.objectProcessing;

/**
 * The comments of the tables, edited in place: each changed comment gives a COMMENT statement.
 */
public class tablecommentaction extends multipleobjectactionquery {
	public tablecommentaction(){
		query = "select owner, table_name, comments from all_tab_comments where table_type = 'TABLE'";
		keyColumnCount = 2;
	}
	public void getlayout(){
		// the action columns are read before the query pane is built
		try {
			actions = new objectProcessing().action(actionsFile, objectType);
		} catch (JDOMException | IOException e) {
			JOptionPane.showMessageDialog(new JFrame(), e.getMessage(), "XML error", JOptionPane.ERROR_MESSAGE);
			finishup();
			return;
		}
		super.getlayout();
	}
	public ArrayList performaction(Vector row, int changedColumn){
		ArrayList rowStatements = new ArrayList();
		// a quote in the value is doubled for the SQL text
		rowStatements.add(MessageFormat.format((String)actions.get(changedColumn-keyColumnCount).get(2),
			row.get(0), row.get(1), ((String)row.get(changedColumn)).replace("'", "''")));
		return rowStatements;
	}
}
