// Stand-in for the maker's flat Swing library (art.library), which cannot be had: a plain JLabel.
package art.library.gui.flat;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Centred title of a fixed height
 */
public class FlatTitle extends JLabel {

	/**
	 * Constructor for the class
	 */
	public FlatTitle(String text, int height) {
		super(text, SwingConstants.CENTER);
		setPreferredSize(new Dimension(0, height));
	}
}
