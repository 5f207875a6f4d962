package v_10_2_0_3_0.databaseFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import v_10_2_0_3_0.database.runSQLalter;

/**
 * Editable table of objects with the key columns first and one column per action. Row 0 is the
 * "all rows" row: a value set there is set into every other row. Execute turns the chosen values
 * into statements (preparesql) and runs them.
 */
public class multipleobjects extends JFrame {
	// current row among the real rows (table row currentRow+1)
	protected int currentRow;
	// number of key columns: action column z is table column z+keyColumnCount
	protected int keyColumnCount;
	protected JTable table;
	protected Vector headings;
	// row 0 is the "all rows" row
	protected Vector<Vector> rows;
	// result of getVector
	protected Vector queryResult;
	protected Connection connection;
	protected String objectType;
	// where the actions file is
	protected String actionsFile;
	protected String paneTitle;
	// values of the query panes' combo box columns
	protected Vector comboValues;
	protected String query;
	// statements to run
	protected ArrayList statements;
	// action columns, as read by objectProcessing
	protected Vector<Vector> actions;
	// column widths as text
	protected ArrayList widths;
	private JScrollPane scrollPane;

	// 0 title, 1 object type, 2 actions file, 3 current row, 4 connection
	public void extractarguments(ArrayList arguments){
		paneTitle = (String)arguments.get(0);
		objectType = (String)arguments.get(1);
		actionsFile = (String)arguments.get(2);
		currentRow = ((Integer)arguments.get(3)).intValue();
		connection = (Connection)arguments.get(4);
	}
	public void getlayout(){
	}
	public void preparesql(){
	}
	public void finishlevel2(){
	}
	// the table over headings and rows: edits land in rows, only the action columns are editable,
	// and each column's class is that of its value in row 0, so Boolean columns show check boxes
	public void formatdata(){
		DefaultTableModel model = new DefaultTableModel(rows, headings){
			public boolean isCellEditable(int row, int column){
				return column >= keyColumnCount;
			}
			public Class getColumnClass(int column){
				return getValueAt(0, column).getClass();
			}
		};
		table = new JTable(model);
		table.setAutoCreateRowSorter(true);
		scrollPane = new JScrollPane(table);
	}
	public void formatdatafinal(){
		JButton execute = new JButton("Execute");
		execute.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				executesql();
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				finishup();
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(execute);
		buttons.add(cancel);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setVisible(true);
	}
	// the Execute button: shows the statements and runs them when the user agrees
	public void executesql(){
		if (table.isEditing()){
			table.getCellEditor().stopCellEditing();
		}
		preparesql();
		StringBuilder text = new StringBuilder("Execute these statements?");
		for (Object statement : statements){
			text.append("\n").append(statement);
		}
		if (JOptionPane.showConfirmDialog(this, text.toString(), paneTitle, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
			String error = runsql();
			if (error != null){
				JOptionPane.showMessageDialog(this, error, "Database error", JOptionPane.ERROR_MESSAGE);
			}
			finishup();
		}
	}
	// runs the statements in order on the connection; returns the first error's message, or null
	public String runsql(){
		runSQLalter runner = new runSQLalter();
		try {
			for (Object statement : statements){
				runner.execute((String)statement, connection);
			}
		} catch (SQLException ex) {
			return ex.getMessage();
		}
		return null;
	}
	public void finishup(){
		finishlevel2();
		dispose();
	}
}
