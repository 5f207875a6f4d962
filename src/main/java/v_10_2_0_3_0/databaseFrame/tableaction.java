package v_10_2_0_3_0.databaseFrame;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The actions on tables: each chosen action column of a row gives its statement.
 */
public class tableaction extends multipleobjectaction {
	public ArrayList performaction(Vector row){
		ArrayList rowStatements = new ArrayList();
		for (int z=0;z<actions.size();z++){
			// a value is set when it is true or non-empty text
			Object value = row.get(z+keyColumnCount);
			if (Boolean.TRUE.equals(value) || (value instanceof String && !((String)value).isEmpty())){
				rowStatements.add(MessageFormat.format((String)actions.get(z).get(2), row.get(0), row.get(1), value));
			}
		}
		return rowStatements;
	}
}
