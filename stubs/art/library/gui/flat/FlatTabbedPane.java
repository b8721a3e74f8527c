// Stand-in for the maker's flat Swing library (art.library), which cannot be had: a plain JTabbedPane.
package art.library.gui.flat;

import javax.swing.JTabbedPane;

/**
 * Tabbed pane whose tab titles can be kept fixed
 */
public class FlatTabbedPane extends JTabbedPane {

	private boolean titleChange = true;

	public void allowTitleChange(boolean value) {
		titleChange = value;
	}

	@Override
	public void setTitleAt(int index, String title) {
		if (titleChange) {
			super.setTitleAt(index, title);
		}
	}
}
