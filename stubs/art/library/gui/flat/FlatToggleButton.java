// Stand-in for the maker's flat Swing library (art.library), which cannot be had: a plain JToggleButton.
package art.library.gui.flat;

import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * Toggle button whose look is set through {@link Look}
 */
public class FlatToggleButton extends JToggleButton {

	/**
	 * Look of the button, read whenever the button is laid out or painted
	 */
	public static class Look {
		public int horizontalAlignment = SwingConstants.CENTER;
		public boolean opaque = false;
	}

	private final Look look = new Look();

	/**
	 * Constructor for the class
	 */
	public FlatToggleButton(String text) {
		super(text);
	}

	public Look getLook() {
		return look;
	}

	@Override
	public int getHorizontalAlignment() {
		return look.horizontalAlignment;
	}

	@Override
	public boolean isOpaque() {
		return look.opaque;
	}
}
