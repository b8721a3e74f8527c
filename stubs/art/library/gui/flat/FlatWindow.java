// Stand-in for the maker's flat Swing library (art.library), which cannot be had: a plain JFrame.
package art.library.gui.flat;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Window with an icon and one content component
 */
public class FlatWindow extends JFrame {

	public void setIcon(URL url) {
		if (url != null) {
			setIconImage(new ImageIcon(url).getImage());
		}
	}

	public void setContent(Component content) {
		getContentPane().add(content);
	}
}
