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
	private runSQLalter p1 = new runSQLalter();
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
		super.setTitle(p);
		objectLabel = "objects";
		try {
			// Element 0 goes to e, element 1 to f and element 4 to originalData. originalData must
			// keep the values as first read, because preparesql compares against it.
			g = p1.getVector(r,h,"N","N");
			this.e = (Vector)g.elementAt(0);
			f = (Vector)g.elementAt(1);
			originalData = (Vector)g.elementAt(4);

		} catch (SQLException e) {
	    	SQLException e1 = e;
	    	String remark = e.getMessage();
	    	// Error code 942 is ORA-00942, table or view does not exist, so a permission hint is
	    	// appended.
	    	if (e1.getErrorCode()==942){
	    		remark = remark + "\nORA-00942 may be due to insufficient permission";
	    	}
	    	JOptionPane.showMessageDialog(new JFrame(),remark, "Database error",JOptionPane.ERROR_MESSAGE);
		    // The return after finishup stops the code below from using f after the failed read.
		    finishup();
		    return;
		}
		if(f.isEmpty()){
			nodatamessage();
			finishup();
		}else{
			Iterator i;
			for (i=f.iterator();i.hasNext();){
				Vector<Object> v1 = new Vector<Object>();
				Vector<Object> w1 = (Vector<Object>)i.next();
				// Values arrive as strings. Check box columns become Boolean, so "TRUE" or "true"
				// gives true and any other text or null gives false.
				for	(int z=0;z<v.size();z++){
					// convert the values of the action columns to the type of their control
					if ((v.get(z).get(1)).equals("JTextField")){
						w1.set(z+c,(String)w1.get(z+c));
					}else if ((v.get(z).get(1)).equals("JCheckBox")){
						w1.set(z+c,new Boolean((String)w1.get(z+c)));
					}else if ((v.get(z).get(1)).equals("JComboBox")){
						w1.set(z+c,(String)w1.get(z+c));
					}
				}
			}
			formatdata();
			for	(int z=0;z<v.size();z++){
				if ((v.get(z).get(1)).equals("JComboBox")){
					// Every combo box column uses the same value list q.
					JComboBox renderTypeBox = new JComboBox(q);
					d.getColumnModel().getColumn(z+c).setCellEditor(new DefaultCellEditor(renderTypeBox));
				}
			}
			// create ArrayList of changed rows for each column
			changedRows = new ArrayList();
			for (int y=0;y<v.size();y++){
				// One list per action column; index y matches entry y of v.
				changedRows.add(y,new ArrayList());
			}
			// listen for changes in data; kept to remove the listener again
			tableListener = new iy(this);
			d.getModel().addTableModelListener(tableListener);
			// adjust sizes of columns
			for (int j=0;j<d.getColumnCount();j++){
				// columnWidths is used only when it has an entry for every table column; otherwise
				// every column gets 150. With 20 entries, tables with more than 20 columns always
				// use the default.
				if (columnWidths.length>=d.getColumnCount()){
					if (columnWidths[j]>0){
						d.getColumnModel().getColumn(j).setPreferredWidth(columnWidths[j]);
					}else{
						// default width
						d.getColumnModel().getColumn(j).setPreferredWidth(150);
					}
				}else{
						// default width
						d.getColumnModel().getColumn(j).setPreferredWidth(150);
				}
			}
			formatdatafinal();
		}
	}
	public void finishlevel2() {
		if (d!=null){
			// The listener is removed before the table reference is dropped, because it holds this
			// pane.
			d.getModel().removeTableModelListener(tableListener);
			d.setRowSorter(null);
			d=null;
		}
		if (g!=null){
			g.removeAllElements();
			g=null;
		}
		if (originalData!=null){
			originalData.removeAllElements();
			originalData=null;
		}
		q=null;
		p1=null;
		changedRows=null;
	}
	public void preparesql(){
		// changed rows per column, without duplicates
		ArrayList<HashSet> changedRowsLocal = new ArrayList<HashSet>();
		for (int y=0;y<v.size();y++){
			changedRowsLocal.add(new HashSet());
			// Copying into a HashSet drops repeated row indexes, so a row edited several times is
			// handled once per column.
			for(Iterator i=((ArrayList)changedRows.get(y)).iterator();i.hasNext();changedRowsLocal.get(y).add((Integer)i.next()));
		}
		u = new ArrayList<String>();
		// act on every changed row whose value differs from the original one
		for (int i=0;i<v.size();i++){
			if((v.get(i).get(1)).equals("JCheckBox")){
				for(int j:(HashSet<Integer>)changedRowsLocal.get(i)){
					// Table row j is compared with originalData entry j-1, so the recorded row
					// indexes must start at 1. The original text is converted with Boolean.valueOf
					// to match the Boolean now in the cell.
					if (!Boolean.valueOf((String)((Vector)originalData.get(j-1)).get(c+i)).equals((Boolean)((Vector)f.get(j)).get(c+i))){
						Vector w = (Vector)f.get(j);
						new ArrayList();
						ArrayList z;
						// performaction receives the row and the table index c+i of the column
						// that changed.
						for (Iterator s = (z = performaction(w,c+i)).iterator();s.hasNext();){
							u.add((String)s.next());
						}
					}
				}
			}else if((v.get(i).get(1)).equals("JTextField")){
				for(int j:(HashSet<Integer>)changedRowsLocal.get(i)){
					// null and empty values are treated alike
					String oldrow;
					String newrow;
					if (((String)((Vector)originalData.get(j-1)).get(c+i))==null){
						oldrow="";
					}else{
						if (((String)((Vector)originalData.get(j-1)).get(c+i)).isEmpty()){
							oldrow="";
						}else{
							oldrow=(String)((Vector)originalData.get(j-1)).get(c+i);
						}
					}
					if (((String)((Vector)f.get(j)).get(c+i))==null){
						newrow="";
					}else{
						if (((String)((Vector)f.get(j)).get(c+i)).isEmpty()){
							newrow="";
						}else{
							newrow=(String)((Vector)f.get(j)).get(c+i);
						}
					}
					if (!(oldrow.equals(newrow))){
						Vector w = (Vector)f.get(j);
						new ArrayList();
						ArrayList z;
						for (Iterator s = (z = performaction(w,c+i)).iterator();s.hasNext();){
							u.add((String)s.next());
						}
					}
				}
			}else if((v.get(i).get(1)).equals("JComboBox")){
				for(int j:(HashSet<Integer>)changedRowsLocal.get(i)){
					// null and empty values are treated alike
					String oldrow;
					String newrow;
					if (((String)((Vector)originalData.get(j-1)).get(c+i))==null){
						oldrow="";
					}else{
						if (((String)((Vector)originalData.get(j-1)).get(c+i)).isEmpty()){
							oldrow="";
						}else{
							oldrow=(String)((Vector)originalData.get(j-1)).get(c+i);
						}
					}
					if (((String)((Vector)f.get(j)).get(c+i))==null){
						newrow="";
					}else{
						if (((String)((Vector)f.get(j)).get(c+i)).isEmpty()){
							newrow="";
						}else{
							newrow=(String)((Vector)f.get(j)).get(c+i);
						}
					}
					if (!(oldrow.equals(newrow))){
						Vector w = (Vector)f.get(j);
						new ArrayList();
						ArrayList z;
						for (Iterator s = (z = performaction(w,c+i)).iterator();s.hasNext();){
							u.add((String)s.next());
						}
					}
				}
			}
		}
		// Remove duplicates from u
		Set<String> uniqueu = new HashSet<String>();
        for (String b2:(ArrayList<String>)u) {
            uniqueu.add(b2);
        }
        u.clear();
        for (Iterator x1=uniqueu.iterator();x1.hasNext();){
        	u.add((String)x1.next());
        }
	}
	// custom method in the subclasses
	// receives the changed row and column and returns the statements to execute
	public ArrayList performaction(Vector w, int changedColumn){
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
