/*
 * Keeps the device and, on each reload, caches what device.getDeviceInformation() returns, which
 * getDeviceInformation hands out; before the first reload that value is null.
 */
package art.client.GUI.components.devices.window;

import art.client.GUI.components.ArticPanel;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTabbedPane;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceInformation;

/**
 * Panel with the information of a device
 */
public class PanelDeviceInformation extends ArticPanel {

	protected final Device device;
	protected FlatTabbedPane flatTabbedPane;
	protected FlatPanel panelSelected;
	protected PanelDeviceInformationDocuments panelDeviceInformationDocuments;
	private DeviceInformation deviceInformation;

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 */
	public PanelDeviceInformation(Device device) {
		this.device = device;
	}

	@Override
	public void reload() {
		deviceInformation = device.getDeviceInformation();
	}

	public DeviceInformation getDeviceInformation() {
		return deviceInformation;
	}

	/**
	 * The constructor does not call this, so flatTabbedPane stays null until initialise runs; each
	 * call replaces it with a new pane.
	 */
	protected void initialise() {
		flatTabbedPane = new FlatTabbedPane();
	}
}
