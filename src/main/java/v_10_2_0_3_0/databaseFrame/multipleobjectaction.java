package v_10_2_0_3_0.databaseFrame;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JViewport;

import org.jdom.JDOMException;

import v_10_2_0_3_0.xml.objectProcessing;

/**
 * The object table has the key columns first, followed by one column per action. Action column z
 * therefore sits at table index z+keyColumnCount.
 */
public class multipleobjectaction extends multipleobjects {
	public void extractarguments(ArrayList arguments){
		super.extractarguments(arguments);
		// convert the row vectors to simple vectors containing the key columns only
		rows=new Vector<Vector>();
		headings=new Vector();
		widths=new ArrayList();
		Vector queryHeadings = (Vector)arguments.get(6);
		// Argument 5 holds the rows, 6 the headings and 14 the column settings; entry 1 of each
		// column's setting is its width text.
		ArrayList columnSettings = (ArrayList)((ArrayList)arguments.get(14)).get(0);
		// the object types below use the first two columns
		ArrayList<Integer> keyColumnIndexes = new ArrayList<Integer>();
		if (objectType.equals("TABLE")||objectType.equals("TABLESPACE")||
			objectType.equals("LOB_PARTITION")||objectType.equals("VIEW")||
			objectType.equals("SEQUENCE")||objectType.equals("SYNONYM")||
			objectType.equals("MATERIALIZED_VIEW_LOG")){
			// keyColumnCount is the number of key columns kept, and keyColumnIndexes lists their
			// indexes in row order.
			keyColumnCount=2;
			keyColumnIndexes.add(0);
			keyColumnIndexes.add(1);
			headings.add(queryHeadings.get(0));
			headings.add(queryHeadings.get(1));
			widths.add((String)((ArrayList)columnSettings.get(0)).get(1));
			widths.add((String)((ArrayList)columnSettings.get(1)).get(1));
		}else if (objectType.equals("DATAFILE")){
			// datafiles have only one column (additional select columns ignored for datafiles)
			keyColumnCount=1;
			keyColumnIndexes.add(0);
			headings.add(queryHeadings.get(0));
			widths.add((String)((ArrayList)columnSettings.get(0)).get(1));
		}else{
			// normal processing based on arraylist provided
			keyColumnCount=queryHeadings.size();
			for (int j=0;j<keyColumnCount;j++){
				keyColumnIndexes.add(j);
				headings.add(queryHeadings.get(j));
				widths.add((String)((ArrayList)columnSettings.get(j)).get(1));
			}
		}

		// Each row is cut down to the columns in keyColumnIndexes, in that order. For example, with
		// keyColumnIndexes [0,1] a row [a, b, x] becomes [a, b].
		for(Vector<String> row : ((Vector<Vector>)arguments.get(5))){
			Vector<String> keyRow = new Vector<String>();
			for(int column : keyColumnIndexes){
				keyRow.add(row.get(column));
			}
			rows.add(keyRow);
		}
    }
	public void getlayout(){
		super.setTitle(paneTitle);
		// A null row list and an empty row list both show the message and end the pane.
		if (rows==null){
			emptydatamessage();
			finishup();
		}else if (rows.isEmpty()){
			emptydatamessage();
			finishup();
		}else{
			Iterator i;

			// read the action columns for this object type
			objectProcessing objectprocessinginstance = new objectProcessing();
			try {
				actions=objectprocessinginstance.action(actionsFile,objectType);
			} catch (JDOMException e) {
				JOptionPane.showMessageDialog(new JFrame(),"JDOM Error" + "\n" +
			      e.getMessage());
				finishup();
				return;
			} catch (IOException e) {
				JOptionPane.showMessageDialog(new JFrame(),"IO Error" + "\n" +
			      e.getMessage());
				finishup();
				return;
			}
			// Action headings and widths are appended after the key columns, in the order of actions.
			// This keeps headings and widths aligned with the table columns.
			for (int z=0;z<actions.size();z++){
				// 0 name
				headings.add(actions.get(z).get(0));
				// 4 column size
				widths.add(actions.get(z).get(4));
			}

			for (i=rows.iterator();i.hasNext();){
				Vector row = (Vector)i.next();
				// Each row gets one initial value per action column, in column order. A text or
				// combo column starts at "" and a check box column starts at false.
				for	(int z=0;z<actions.size();z++){
					// add an initial value for each action column, depending on its control type
					if ((actions.get(z).get(1)).equals("JTextField")){
						row.add("");
					}else if ((actions.get(z).get(1)).equals("JCheckBox")){
						row.add(new Boolean(false));
					}else if ((actions.get(z).get(1)).equals("JComboBox")){
						row.add("");
					}
				}
			}
			formatdata();
			// listen for changes in data
			table.getModel().addTableModelListener(new allrowslistener(this));
			// combo box editors for the combo box columns that have a list of values
			for	(int z=0;z<actions.size();z++){
				if ((actions.get(z).get(1)).equals("JComboBox")){
					if (actions.get(z).get(3)!=null){
						JComboBox comboBox = new JComboBox((Vector)(actions.get(z).get(3)));
						// Action column z is table column z+keyColumnCount. An editor is set only when
						// entry 3 holds a list of values.
						table.getColumnModel().getColumn(z+keyColumnCount).setCellEditor(new DefaultCellEditor(comboBox));
					}
				}
			}
			// select the current row and scroll it into view
			table.setRowSelectionInterval(currentRow+1,currentRow+1);
			JViewport viewport;
			viewport=(JViewport)table.getParent();
			Rectangle rect = table.getCellRect(currentRow+1, 0, true);
			Point pt = viewport.getViewPosition();
			rect.setLocation(rect.x-pt.x, rect.y-pt.y-200);
			viewport.scrollRectToVisible(rect);

			int column = 0;
			// format column width if provided
			for(String width:(ArrayList<String>)widths){
				if (!width.isEmpty()){
					table.getColumnModel().getColumn(column).setPreferredWidth((new Integer(width)).intValue());
				}else{
					// default width
					table.getColumnModel().getColumn(column).setPreferredWidth(150);
				}
				column++;
			}
			formatdatafinal();
		}
	}
	public void finishlevel2(){
		// reset the current row
		currentRow = 0;
		if (table!=null){
			// The sorter is detached before the table reference is dropped.
			table.setRowSorter(null);
			table=null;
		}
	}
	public void preparesql(){
		statements = new ArrayList<String>();
		Iterator t;
		Iterator s;
		// the first row is skipped
		t=rows.iterator();
		// preparesql needs at least one row, because next() throws NoSuchElementException on an
		// empty list.
		t.next();
		// the control type of the first action column decides which rows are acted on
		if((actions.get(0).get(1)).equals("JCheckBox")){
			while(t.hasNext()){
				Vector row = (Vector)t.next();
				// equals(true) compares with Boolean.TRUE, so only a Boolean true matches and the
				// string "true" does not.
				if (row.elementAt(keyColumnCount).equals(true)){
					for (s = performaction(row).iterator();s.hasNext();){
						statements.add((String)s.next());
					}
				}
			}
		}else if((actions.get(0).get(1)).equals("JTextField")){
			while(t.hasNext()){
				Vector row = (Vector)t.next();
				if (!((String)(row.elementAt(keyColumnCount))).isEmpty()){
					for (s = performaction(row).iterator();s.hasNext();){
						statements.add((String)s.next());
					}
				}
			}
		}else if((actions.get(0).get(1)).equals("JComboBox")){
			while(t.hasNext()){
				Vector row = (Vector)t.next();
				if (!((String)(row.elementAt(keyColumnCount))).isEmpty()){
					for (s = performaction(row).iterator();s.hasNext();){
						statements.add((String)s.next());
					}
				}
			}
		}
	}
	// customised method in the subclasses
	// receives the row to act on and returns the statements to execute
	public ArrayList performaction(Vector row){
		// Subclasses must override this method. The null returned here makes preparesql throw as
		// soon as any row is chosen.
		return null;
	}
	public void emptydatamessage(){
		JOptionPane.showMessageDialog(new JFrame(),"No objects found for displayed times to perform action",
		"Database error",JOptionPane.INFORMATION_MESSAGE);
	}
}
