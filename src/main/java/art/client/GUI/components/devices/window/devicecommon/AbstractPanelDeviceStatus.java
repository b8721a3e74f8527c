package art.client.GUI.components.devices.window.devicecommon;

import art.client.GUI.components.ArticPanel;
import art.client.GUI.components.devices.window.PanelEffectiveView;
import art.library.model.devices.Device;

import java.awt.BorderLayout;
import java.awt.Dimension;

/**
 * Status of a device: the device-specific panel, and beside it the device's effective view
 */
public class AbstractPanelDeviceStatus extends ArticPanel {

	private final ArticPanel panel;
	private final PanelEffectiveView panelEffectiveView;

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 * @param panel {@code ArticPanel} of the device, left out when null
	 */
	public AbstractPanelDeviceStatus(Device device, ArticPanel panel) {
		this.panel = panel != null ? panel : new ArticPanel();
		panelEffectiveView = new PanelEffectiveView(device);
		panelEffectiveView.setPreferredSize(new Dimension(340, 0));
		panelEffectiveView.setVisible(false);

		setLayout(new BorderLayout());
		add(this.panel, BorderLayout.CENTER);
		add(panelEffectiveView, BorderLayout.EAST);
	}

	public void setSvgVisibility(boolean visible) {
		panelEffectiveView.setVisible(visible);
		revalidate();
	}

	@Override
	public void reload() {
		panel.reload();
		panelEffectiveView.reload();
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
	public void help() {
		panel.help();
	}

	@Override
	public void grants() {
		panel.grants();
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
