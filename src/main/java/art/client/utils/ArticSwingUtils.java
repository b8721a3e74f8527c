/*
 * Wraps a component in a panel with optional one-pixel gray lines on its top and bottom edges, and
 * builds vertical split panes that share extra space evenly.
 */
package art.client.utils;

import art.library.gui.flat.FlatPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;

/**
 * Swing helpers of the client
 */
public class ArticSwingUtils {

	/**
	 * Sides of a panel
	 */
	public enum Border {
		TOP,
		BOTTOM;
	}

	public static FlatPanel getPanelWithBorders(Component component, Border... borders) {
		final FlatPanel panel = new FlatPanel();
		final List<Border> sides = List.of(borders);

		panel.setLayout(new BorderLayout());
		// Each side is 1 only when its Border was passed, so calling with no borders gives a
		// zero-width border; left and right are always 0.
		panel.setBorder(BorderFactory.createMatteBorder(sides.contains(Border.TOP) ? 1 : 0, 0,
				sides.contains(Border.BOTTOM) ? 1 : 0, 0, Color.GRAY));
		panel.add(component, BorderLayout.CENTER);
		return panel;
	}

	public static JSplitPane getVerticalSplitPane(Component top, Component bottom) {
		final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, bottom);

		splitPane.setResizeWeight(0.5);
		return splitPane;
	}
}
