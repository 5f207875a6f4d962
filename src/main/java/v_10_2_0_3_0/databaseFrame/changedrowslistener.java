package v_10_2_0_3_0.databaseFrame;

import java.util.ArrayList;

import javax.swing.event.TableModelEvent;

/**
 * As allrowslistener, and records the model row index (1 and up) of every other changed cell
 * of action column z+keyColumnCount in entry z of the pane's changedRows.
 */
public class changedrowslistener extends allrowslistener {
	public changedrowslistener(multipleobjectactionquery pane){
		super(pane);
	}
	public void tableChanged(TableModelEvent event){
		super.tableChanged(event);
		int column = event.getColumn() - pane.keyColumnCount;
		if (event.getType() == TableModelEvent.UPDATE && event.getFirstRow() > 0 && column >= 0){
			((ArrayList)((multipleobjectactionquery)pane).changedRows.get(column)).add(event.getFirstRow());
		}
	}
}
