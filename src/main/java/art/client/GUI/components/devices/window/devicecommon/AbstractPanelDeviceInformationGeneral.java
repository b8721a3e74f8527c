package art.client.GUI.components.devices.window.devicecommon;

import art.client.GUI.components.ArticPanel;
import art.library.gui.flat.FlatTitle;
import art.library.model.devices.Device;
import art.library.model.devices.sos.SosInformation;

import java.awt.BorderLayout;

/**
 * General information of a device: its name over the device-specific panel
 */
public class AbstractPanelDeviceInformationGeneral extends ArticPanel {

	private final ArticPanel panel;
	private final FlatTitle titleName = new FlatTitle("", 26);

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 * @param panel {@code ArticPanel} of the device, left out when null
	 */
	public AbstractPanelDeviceInformationGeneral(Device device, ArticPanel panel) {
		this.panel = panel != null ? panel : new ArticPanel();
		setLayout(new BorderLayout());
		add(titleName, BorderLayout.NORTH);
		add(this.panel, BorderLayout.CENTER);
	}

	public void reload(SosInformation information) {
		titleName.setText(information.getName());
		panel.reload();
	}

	@Override
	public void timer() {
		panel.timer();
	}

	@Override
	public void edit(boolean value) {
		panel.edit(value);
	}

	@Override
	public void selection() {
		panel.selection();
	}

	@Override
	public void deselection() {
		panel.deselection();
	}
}
