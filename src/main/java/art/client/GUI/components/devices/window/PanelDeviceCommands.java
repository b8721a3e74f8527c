package art.client.GUI.components.devices.window;

import art.client.GUI.components.ArticPanel;
import art.library.gui.flat.FlatTabbedPane;
import art.library.gui.flat.table.FlatTableVerticalFilter;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceCommands;
import art.library.server.DeviceServer;

import javax.swing.SwingUtilities;

/**
 * Panel that fills the commands of a device and sends them to the server
 */
public abstract class PanelDeviceCommands extends ArticPanel {

	protected final Device device;
	protected PanelDeviceCommandsGeneralSvg panelDeviceCommandsGeneralSvg;
	private DeviceCommands deviceCommands;
	private final FlatTableVerticalFilter tableResults;
	private final FlatTabbedPane flatTabbedPane;

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 * @param deviceCommands {@code DeviceCommands} to send
	 * @param tableResults {@code FlatTableVerticalFilter} of the results, or null
	 * @param flatTabbedPane {@code FlatTabbedPane} holding the results, or null
	 */
	public PanelDeviceCommands(Device device, DeviceCommands deviceCommands,
			FlatTableVerticalFilter tableResults, FlatTabbedPane flatTabbedPane) {
		this.device = device;
		this.deviceCommands = deviceCommands;
		this.tableResults = tableResults;
		this.flatTabbedPane = flatTabbedPane;
	}

	/**
	 * Initialises the commands, empty when none were given
	 */
	public void initialise() {
		if (deviceCommands == null) {
			deviceCommands = device.getDeviceCommandsEmpty();
		}
	}

	public abstract void fillCommands();

	public DeviceCommands getDeviceCommands() {
		return deviceCommands;
	}

	public void setDeviceCommands(DeviceCommands deviceCommands) {
		this.deviceCommands = deviceCommands;
		if (panelDeviceCommandsGeneralSvg != null) {
			panelDeviceCommandsGeneralSvg.setDeviceCommands(deviceCommands);
		}
	}

	/**
	 * Sends the commands to the server, shows its answer in the results and reloads the window
	 */
	public void send() {
		final DeviceServer.Sent sent;
		final DeviceWindow window;

		fillCommands();
		sent = DeviceServer.send(device, deviceCommands);

		if (tableResults != null) {
			tableResults.addRow(sent.time(), sent.commands(), sent.answer());
			flatTabbedPane.setSelectedComponent(tableResults.getParent());
		}

		window = (DeviceWindow) SwingUtilities.getAncestorOfClass(DeviceWindow.class, this);
		if (window != null) {
			window.reload();
		}
	}
}
