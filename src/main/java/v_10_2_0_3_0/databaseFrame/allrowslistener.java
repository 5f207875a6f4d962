package v_10_2_0_3_0.databaseFrame;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Sets a value entered in an action column of row 0, the "all rows" row, into every other row.
 */
public class allrowslistener implements TableModelListener {
	protected multipleobjects pane;

	public allrowslistener(multipleobjects pane){
		this.pane = pane;
	}
	public void tableChanged(TableModelEvent event){
		int column = event.getColumn();
		if (event.getType() == TableModelEvent.UPDATE && event.getFirstRow() == 0 && column >= pane.keyColumnCount){
			TableModel model = (TableModel)event.getSource();
			Object value = model.getValueAt(0, column);
			for (int row=1;row<model.getRowCount();row++){
				model.setValueAt(value, row, column);
			}
		}
	}
}
