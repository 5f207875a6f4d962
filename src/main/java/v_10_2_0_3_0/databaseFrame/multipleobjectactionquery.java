package v_10_2_0_3_0.databaseFrame;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelListener;

import v_10_2_0_3_0.database.runSQLalter;

/**
 * Editable table of query results. Only action cells whose value differs from the value first read
 * produce statements.
 */
public class multipleobjectactionquery extends multipleobjects {
	private runSQLalter sqlRunner = new runSQLalter();
	// copy of the data as displayed, to detect changed values
	// set to null in finishlevel2()
	private Vector originalData;
	// changed rows per action column, set to null in finishlevel2()
	ArrayList changedRows;
	// necessary to remove the listener before leaving the pane
	private TableModelListener tableListener;
	// preferred column widths, 0 for the default width
	protected int[] columnWidths = new int[20];
	private String objectLabel;

	public void getlayout() {
		super.setTitle(paneTitle);
		objectLabel = "objects";
		try {
			// Element 0 goes to headings, element 1 to rows and element 4 to originalData.
			// originalData must keep the values as first read, because preparesql compares against it.
			queryResult = sqlRunner.getVector(query,connection,"N","N");
			headings = (Vector)queryResult.elementAt(0);
			rows = (Vector)queryResult.elementAt(1);
			originalData = (Vector)queryResult.elementAt(4);

		} catch (SQLException e) {
	    	String remark = e.getMessage();
	    	// Error code 942 is ORA-00942, table or view does not exist, so a permission hint is
	    	// appended.
	    	if (e.getErrorCode()==942){
	    		remark = remark + "\nORA-00942 may be due to insufficient permission";
	    	}
	    	JOptionPane.showMessageDialog(new JFrame(),remark, "Database error",JOptionPane.ERROR_MESSAGE);
		    // The return after finishup stops the code below from using rows after the failed read.
		    finishup();
		    return;
		}
		if(rows.isEmpty()){
			nodatamessage();
			finishup();
		}else{
			Iterator i;
			for (i=rows.iterator();i.hasNext();){
				Vector<Object> row = (Vector<Object>)i.next();
				// Values arrive as strings. Check box columns become Boolean, so "TRUE" or "true"
				// gives true and any other text or null gives false.
				for	(int z=0;z<actions.size();z++){
					// convert the values of the action columns to the type of their control
					if ((actions.get(z).get(1)).equals("JTextField")){
						row.set(z+keyColumnCount,(String)row.get(z+keyColumnCount));
					}else if ((actions.get(z).get(1)).equals("JCheckBox")){
						row.set(z+keyColumnCount,new Boolean((String)row.get(z+keyColumnCount)));
					}else if ((actions.get(z).get(1)).equals("JComboBox")){
						row.set(z+keyColumnCount,(String)row.get(z+keyColumnCount));
					}
				}
			}
			formatdata();
			for	(int z=0;z<actions.size();z++){
				if ((actions.get(z).get(1)).equals("JComboBox")){
					// Every combo box column uses the same value list comboValues.
					JComboBox comboBox = new JComboBox(comboValues);
					table.getColumnModel().getColumn(z+keyColumnCount).setCellEditor(new DefaultCellEditor(comboBox));
				}
			}
			// create ArrayList of changed rows for each column
			changedRows = new ArrayList();
			for (int y=0;y<actions.size();y++){
				// One list per action column; index y matches entry y of actions.
				changedRows.add(y,new ArrayList());
			}
			// listen for changes in data; kept to remove the listener again
			tableListener = new changedrowslistener(this);
			table.getModel().addTableModelListener(tableListener);
			// adjust sizes of columns
			for (int j=0;j<table.getColumnCount();j++){
				// columnWidths is used only when it has an entry for every table column; otherwise
				// every column gets 150. With 20 entries, tables with more than 20 columns always
				// use the default.
				if (columnWidths.length>=table.getColumnCount()){
					if (columnWidths[j]>0){
						table.getColumnModel().getColumn(j).setPreferredWidth(columnWidths[j]);
					}else{
						// default width
						table.getColumnModel().getColumn(j).setPreferredWidth(150);
					}
				}else{
						// default width
						table.getColumnModel().getColumn(j).setPreferredWidth(150);
				}
			}
			formatdatafinal();
		}
	}
	public void finishlevel2() {
		if (table!=null){
			// The listener is removed before the table reference is dropped, because it holds this
			// pane.
			table.getModel().removeTableModelListener(tableListener);
			table.setRowSorter(null);
			table=null;
		}
		if (queryResult!=null){
			queryResult.removeAllElements();
			queryResult=null;
		}
		if (originalData!=null){
			originalData.removeAllElements();
			originalData=null;
		}
		comboValues=null;
		sqlRunner=null;
		changedRows=null;
	}
	public void preparesql(){
		// changed rows per column, without duplicates
		ArrayList<HashSet> changedRowsLocal = new ArrayList<HashSet>();
		for (int y=0;y<actions.size();y++){
			changedRowsLocal.add(new HashSet());
			// Copying into a HashSet drops repeated row indexes, so a row edited several times is
			// handled once per column.
			for(Iterator i=((ArrayList)changedRows.get(y)).iterator();i.hasNext();changedRowsLocal.get(y).add((Integer)i.next()));
		}
		statements = new ArrayList<String>();
		// act on every changed row whose value differs from the original one
		for (int i=0;i<actions.size();i++){
			if((actions.get(i).get(1)).equals("JCheckBox")){
				for(int j:(HashSet<Integer>)changedRowsLocal.get(i)){
					// Table row j is compared with originalData entry j-1, so the recorded row
					// indexes must start at 1. The original text is converted with Boolean.valueOf
					// to match the Boolean now in the cell.
					if (!Boolean.valueOf((String)((Vector)originalData.get(j-1)).get(keyColumnCount+i)).equals(rows.get(j).get(keyColumnCount+i))){
						Vector row = rows.get(j);
						// performaction receives the row and the table index keyColumnCount+i of the
						// column that changed.
						for (Iterator s = performaction(row,keyColumnCount+i).iterator();s.hasNext();){
							statements.add((String)s.next());
						}
					}
				}
			}else if((actions.get(i).get(1)).equals("JTextField")){
				for(int j:(HashSet<Integer>)changedRowsLocal.get(i)){
					// null and empty values are treated alike
					String oldValue;
					String newValue;
					if (((Vector)originalData.get(j-1)).get(keyColumnCount+i)==null){
						oldValue="";
					}else{
						if (((String)((Vector)originalData.get(j-1)).get(keyColumnCount+i)).isEmpty()){
							oldValue="";
						}else{
							oldValue=(String)((Vector)originalData.get(j-1)).get(keyColumnCount+i);
						}
					}
					if (rows.get(j).get(keyColumnCount+i)==null){
						newValue="";
					}else{
						if (((String)rows.get(j).get(keyColumnCount+i)).isEmpty()){
							newValue="";
						}else{
							newValue=(String)rows.get(j).get(keyColumnCount+i);
						}
					}
					if (!(oldValue.equals(newValue))){
						Vector row = rows.get(j);
						for (Iterator s = performaction(row,keyColumnCount+i).iterator();s.hasNext();){
							statements.add((String)s.next());
						}
					}
				}
			}else if((actions.get(i).get(1)).equals("JComboBox")){
				for(int j:(HashSet<Integer>)changedRowsLocal.get(i)){
					// null and empty values are treated alike
					String oldValue;
					String newValue;
					if (((Vector)originalData.get(j-1)).get(keyColumnCount+i)==null){
						oldValue="";
					}else{
						if (((String)((Vector)originalData.get(j-1)).get(keyColumnCount+i)).isEmpty()){
							oldValue="";
						}else{
							oldValue=(String)((Vector)originalData.get(j-1)).get(keyColumnCount+i);
						}
					}
					if (rows.get(j).get(keyColumnCount+i)==null){
						newValue="";
					}else{
						if (((String)rows.get(j).get(keyColumnCount+i)).isEmpty()){
							newValue="";
						}else{
							newValue=(String)rows.get(j).get(keyColumnCount+i);
						}
					}
					if (!(oldValue.equals(newValue))){
						Vector row = rows.get(j);
						for (Iterator s = performaction(row,keyColumnCount+i).iterator();s.hasNext();){
							statements.add((String)s.next());
						}
					}
				}
			}
		}
		// Remove duplicates from statements
		Set<String> uniqueStatements = new HashSet<String>();
        for (String statement:(ArrayList<String>)statements) {
            uniqueStatements.add(statement);
        }
        statements.clear();
        for (Iterator iterator=uniqueStatements.iterator();iterator.hasNext();){
        	statements.add((String)iterator.next());
        }
	}
	// custom method in the subclasses
	// receives the changed row and column and returns the statements to execute
	public ArrayList performaction(Vector row, int changedColumn){
		// Subclasses must override this method. The null returned here makes preparesql throw for
		// any changed cell.
		return null;
	}
	public void nodatamessage(){
		JOptionPane.showMessageDialog(new JFrame(),"No " + objectLabel
		+ " found for displayed items to perform action",
		"Database error",JOptionPane.INFORMATION_MESSAGE);
	}
}
