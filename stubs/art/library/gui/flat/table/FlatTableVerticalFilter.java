// Stand-in for the maker's flat Swing library (art.library), which cannot be had: a JTable in a panel.
package art.library.gui.flat.table;

import art.library.gui.flat.FlatPanel;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Named table of rows
 */
public class FlatTableVerticalFilter extends FlatPanel {

	private final DefaultTableModel model = new DefaultTableModel();

	/**
	 * Constructor for the class
	 */
	public FlatTableVerticalFilter(String name) {
		setName(name);
		setLayout(new BorderLayout());
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
	}

	public void setColumns(String... columns) {
		model.setColumnIdentifiers(columns);
	}

	public void addRow(Object... row) {
		model.addRow(row);
	}

	public void setRowCount(int rows) {
		model.setRowCount(rows);
	}
}
