package art.client.GUI.components.devices.window;

import art.client.GUI.components.ArticPanel;
import art.library.model.devices.Device;
import art.library.server.DeviceServer;

import java.awt.BorderLayout;

/**
 * SVG picture of a device with the commands that the server last applied to it
 */
public class PanelEffectiveView extends ArticPanel {

	private final Device device;
	private final PanelDeviceCommandsGeneralSvg panelSvg;

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 */
	public PanelEffectiveView(Device device) {
		this.device = device;
		panelSvg = new PanelDeviceCommandsGeneralSvg(device, device.getDeviceCommandsEmpty());
		setLayout(new BorderLayout());
		add(panelSvg, BorderLayout.CENTER);
	}

	@Override
	public void reload() {
		panelSvg.setDeviceCommands(DeviceServer.getEffectiveCommands(device));
		panelSvg.reload();
	}
}
