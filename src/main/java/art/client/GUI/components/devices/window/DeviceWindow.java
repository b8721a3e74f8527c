/*
 * Binds a window to one device and allows showing it only while the session may visit the device's
 * class, checked through Shared on each call, so a permission change applies at the next show.
 * Showing reloads the window, then starts a timer that calls timer() every second; disposing stops
 * it. The hooks do nothing at this level.
 */
package art.client.GUI.components.devices.window;

import art.client.GUI.components.ArticPanel;
import art.client.models.Shared;
import art.library.gui.flat.FlatTabbedPane;
import art.library.gui.flat.FlatWindow;
import art.library.model.devices.Device;

import javax.swing.Timer;

/**
 * Window of a device, shown only when the session may visit its class
 */
public class DeviceWindow extends FlatWindow {

	protected final Device device;
	protected FlatTabbedPane flatTabbedPane;
	protected ArticPanel panelSelected;
	private final Timer timerWindow;

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 */
	public DeviceWindow(Device device) {
		this.device = device;
		timerWindow = new Timer(1000, event -> timer());
	}

	public boolean Visitable() {
		return Shared.hasPermission(device.getClassName(), "Visit");
	}

	public boolean Editable() {
		return Shared.hasPermission(device.getClassName(), "Edit");
	}

	public boolean Executable() {
		return Shared.hasPermission(device.getClassName(), "Execute");
	}

	@Override
	public void setVisible(boolean visible) {
		// A refused show returns before super.setVisible, so the window stays hidden, nothing is
		// reloaded and no timer starts.
		if (visible && !Visitable()) {
			return;
		}
		if (visible) {
			reload();
			timerWindow.start();
		}
		super.setVisible(visible);
	}

	@Override
	public void dispose() {
		timerWindow.stop();
		super.dispose();
	}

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

	protected void selection() {
	}
}
