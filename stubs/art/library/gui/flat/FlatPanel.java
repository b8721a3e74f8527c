// Stand-in for the maker's flat Swing library (art.library), which cannot be had: a plain JPanel.
package art.library.gui.flat;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Panel with selection hooks
 */
public class FlatPanel extends JPanel {

	public void selection() {
	}

	public void deselection() {
	}

	public void setRaisedBorder(int top, int left, int bottom, int right) {
		setBorder(BorderFactory.createMatteBorder(top, left, bottom, right, Color.GRAY));
	}
}
