package art.client.example;

import art.client.GUI.components.ArticPanel;
import art.client.GUI.components.devices.window.devicecommon.AbstractDeviceWindow;
import art.client.GUI.components.devices.window.devicecommon.AbstractPanelDeviceCommands;
import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTabbedPane;
import art.library.gui.flat.table.FlatTableVerticalFilter;
import art.library.model.devices.DeviceCommands;
import art.library.model.devices.sos.SosInformation;
import art.library.model.devices.vms.asf.Asf;
import art.library.model.devices.vms.asf.AsfCommands;
import art.library.server.DeviceServer;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Example: the window of an {@link Asf} device, with every tab of {@link AbstractDeviceWindow}
 */
public class AsfWindowExample extends AbstractDeviceWindow {

	/**
	 * Constructor for the class
	 *
	 * @param asf {@code Asf}
	 */
	public AsfWindowExample(Asf asf) {
		super(asf);
		setPanel(PanelInformation.class, TabPanel.INFORMATION);
		setPanel(PanelStatus.class, TabPanel.STATUS);
		setPanel(PanelConfiguration.class, TabPanel.CONFIGURATION);
		setPanel(PanelCommands.class, TabPanel.ACTION);
		enablePanelEffectiveView();
		enablePanelDeviceHistory();
		enableStatusSvg();
	}

	@Override
	protected String getWindowIcon() {
		return "icons/blank.png";
	}

	/**
	 * Information of the device: its class
	 */
	public static class PanelInformation extends ArticPanel {

		/**
		 * Constructor for the class
		 */
		public PanelInformation(Asf asf) {
			add(new JLabel(Shared.getMessage(asf.getClassName())));
		}
	}

	/**
	 * Status of the device: how many times commands were sent to it
	 */
	public static class PanelStatus extends ArticPanel {

		private final Asf asf;
		private final JLabel labelSent = new JLabel();

		/**
		 * Constructor for the class
		 */
		public PanelStatus(Asf asf) {
			this.asf = asf;
			add(labelSent);
		}

		@Override
		public void reload() {
			labelSent.setText(Shared.getMessage("Commands") + ": "
					+ DeviceServer.getHistory(asf).size());
		}
	}

	/**
	 * Configuration of the device: its name
	 */
	public static class PanelConfiguration extends ArticPanel {

		/**
		 * Constructor for the class
		 */
		public PanelConfiguration(Asf asf) {
			add(new JLabel(asf.getDeviceInformation().getName()));
		}
	}

	/**
	 * Commands of the device: a message, blank and flashing beacons
	 */
	public static class PanelCommands extends AbstractPanelDeviceCommands {

		private static final String TEXT = "TEXT ";
		private static final String FLASH_ON = "FLASH ON";
		private JTextField fieldText;

		/**
		 * Constructor for the class
		 */
		public PanelCommands(Asf asf, AsfCommands commands, FlatTableVerticalFilter tableResults,
				FlatTabbedPane flatTabbedPane) {
			super(asf, commands, tableResults, flatTabbedPane);
		}

		@Override
		public void initialise() {
			final FlatPanel panelText = new FlatPanel();
			final FlatPanel panelFlash = new FlatPanel();

			super.initialise();
			fieldText = new JTextField("SLOW DOWN", 20);
			panelText.add(fieldText);
			panelFlash.add(new JLabel("Flashing beacons"));

			addActionButton("Message", ButtonType.SINGLE_COMMAND, AspectMode.VISIBLE,
					event -> send(TEXT + fieldText.getText()), panelText);
			addActionButton("Blank", ButtonType.SINGLE_COMMAND, AspectMode.VISIBLE, event -> {
				resetCommands();
				send();
			});
			addActionButton("Flash", ButtonType.MULTI_COMMAND, AspectMode.INVISIBLE,
					event -> send(((AbstractButton) event.getSource()).isSelected() ? FLASH_ON
							: "FLASH OFF"), panelFlash);
		}

		private void send(String command) {
			final AsfCommands commands = new AsfCommands();

			commands.add(command);
			setDeviceCommands(commands);
			send();
		}

		@Override
		protected void loadCommands(final DeviceCommands commands) {
			if (commands.get(0).startsWith(TEXT)) {
				fieldText.setText(commands.get(0).substring(TEXT.length()));
				selectButton("Message");
			} else if (commands.contains(FLASH_ON)) {
				selectButton("Flash");
			}
		}
	}

	public static void main(String[] args) {
		final Asf asf = new Asf(new SosInformation("ASF 01", "Manual.pdf", "Wiring.pdf"));

		// As sign-in would: the session may visit, edit and execute on Asf devices
		Shared.setPermissions("Asf", "Visit", "Edit", "Execute");
		SwingUtilities.invokeLater(() -> {
			final AsfWindowExample window = new AsfWindowExample(asf);

			window.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			window.setSize(900, 600);
			window.setVisible(true);
		});
	}
}
