package art.client.GUI.components;

import art.library.gui.flat.FlatPanel;

/**
 * Panel with the hooks that the client windows call
 */
public class ArticPanel extends FlatPanel {

	public void reload() {
	}

	public void timer() {
	}

	public void edit(boolean value) {
	}

	public void help() {
	}

	public void grants() {
	}

	public void print() {
	}
}
