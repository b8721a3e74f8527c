/*
 * Lists each send that the server recorded for the device in a two-column table of time and
 * commands, rebuilt from DeviceServer.getHistory on every reload.
 */
package art.client.GUI.components.devices.window;

import art.client.GUI.components.ArticPanel;
import art.client.models.Shared;
import art.library.gui.flat.table.FlatTableVerticalFilter;
import art.library.model.devices.Device;
import art.library.server.DeviceServer;

import java.awt.BorderLayout;

/**
 * Table of the commands that the server took for a device
 */
public class PanelDeviceHistory extends ArticPanel {

	private final Device device;
	private final FlatTableVerticalFilter tableHistory;

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 */
	public PanelDeviceHistory(Device device) {
		this.device = device;
		tableHistory = new FlatTableVerticalFilter("device.history");
		tableHistory.setColumns(Shared.getMessage("Time"), Shared.getMessage("Commands"));
		setLayout(new BorderLayout());
		add(tableHistory, BorderLayout.CENTER);
	}

	@Override
	public void reload() {
		// Clearing the rows first keeps repeated reloads from listing the same send twice; with an
		// empty history the table is left empty.
		tableHistory.setRowCount(0);
		DeviceServer.getHistory(device).forEach(sent -> tableHistory.addRow(sent.time(),
				sent.commands()));
	}
}
