package v_10_2_0_3_0.xml;

import java.io.IOException;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Reads the actions file: one element per object type, holding one action element per action
 * column, with the combo box values as value elements.
 */
public class objectProcessing {
	// One Vector per action column: 0 name, 1 control type, 2 statement in MessageFormat form,
	// 3 combo box values or null, 4 column width text ("" for the default).
	public Vector<Vector> action(String file, String objectType) throws JDOMException, IOException {
		Vector<Vector> actions = new Vector<Vector>();
		Element type = new SAXBuilder().build(file).getRootElement().getChild(objectType);
		if (type == null){
			return actions;
		}
		for (Object o : type.getChildren("action")){
			Element action = (Element)o;
			Vector entry = new Vector();
			entry.add(action.getAttributeValue("name"));
			entry.add(action.getAttributeValue("control"));
			entry.add(action.getAttributeValue("statement"));
			Vector values = null;
			for (Object value : action.getChildren("value")){
				if (values == null){
					values = new Vector();
				}
				values.add(((Element)value).getText());
			}
			entry.add(values);
			entry.add(action.getAttributeValue("width", ""));
			actions.add(entry);
		}
		return actions;
	}
}
