/*
 * Base for device command panels. It shows a column of toggle buttons under an Actions title on
 * the left and, in the center, the content chosen by the last button pressed, optionally split
 * with an SVG view of the commands. Subclasses register buttons through addActionButton, and each
 * registration rebuilds the whole button column from the stored specs. Pressing a button runs the
 * caller's consumer, then replaces the center content, then reloads the SVG. The constructor calls
 * initialise and then loadCommands, so subclass overrides run before the subclass's own fields are
 * initialised.
 */
package art.client.GUI.components.devices.window.devicecommon;

import art.client.GUI.components.devices.window.PanelDeviceCommands;
import art.client.GUI.components.devices.window.PanelDeviceCommandsGeneralSvg;
import art.client.models.Shared;
import art.client.utils.ArticSwingUtils;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTabbedPane;
import art.library.gui.flat.FlatTitle;
import art.library.gui.flat.FlatToggleButton;
import art.library.gui.flat.table.FlatTableVerticalFilter;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceCommands;
import art.library.model.devices.vms.asf.Asf;
import art.library.model.devices.vms.asf.AsfCommands;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Abstract class to encapsulate a generic {@link PanelDeviceCommands} which is editable according
 * to the session permissions
 *
 */
public abstract class AbstractPanelDeviceCommands extends PanelDeviceCommands {

	/**
	 * SINGLE_COMMAND buttons share one ButtonGroup, so only one of them stays pressed;
	 * MULTI_COMMAND buttons toggle independently.
	 */
	public static enum ButtonType {
		SINGLE_COMMAND,
		MULTI_COMMAND;
	}

	/**
	 * VISIBLE shows the commands SVG in the center area; INVISIBLE leaves it out.
	 */
	public static enum AspectMode {
		VISIBLE,
		INVISIBLE;
	}

	private final FlatPanel panelLeft = new FlatPanel();
	private final FlatPanel panelCenter = new FlatPanel();

	/**
	 * Button specs that persist across rebuilds; the toggle buttons in lTogglebuttons are
	 * recreated from them on every rebuild.
	 */
	private final List<MyActionButton> lButtons = new ArrayList<>();
	private final List<FlatToggleButton> lTogglebuttons = new ArrayList<>();

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 */
	public AbstractPanelDeviceCommands(Device device) {
		// The cast throws ClassCastException unless the device is an Asf, and no results table or
		// tabbed pane is attached.
		this((Asf) device, new AsfCommands(), null, null);
	}

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 * @param commands {@code DeviceCommands} to send
	 */
	public AbstractPanelDeviceCommands(Device device, DeviceCommands commands) {
		this((Asf) device, commands, null, null);
	}

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 * @param commands {@code DeviceCommands} to send
	 * @param tableResults {@code FlatTableVerticalFilter}
	 * @param flatTabbedPane {@code FlatTabbedPane}
	 */
	public AbstractPanelDeviceCommands(Device device, DeviceCommands commands,
			FlatTableVerticalFilter tableResults, FlatTabbedPane flatTabbedPane) {
		super(device, commands, tableResults, flatTabbedPane);
		initialise();
		// Commands are loaded only after initialise has built the components, and only when there
		// is something to load.
		if (commands != null && !commands.isEmpty()) {
			loadCommands(commands);
		}
	}

	/**
	 * Loads the parameters of the received {@code DeviceCommands} into the panel. It has to be
	 * properly overridden
	 *
	 * @param commands {@code DeviceCommands}
	 */
	protected abstract void loadCommands(final DeviceCommands commands);

	/**
	 * Initialises the {@link AbstractPanelDeviceCommands} with the appropriate components
	 */
	@Override
	public void initialise() {
		super.initialise();

		// Built from the commands held at this point; reloadSvg later refreshes it from the same
		// object.
		panelDeviceCommandsGeneralSvg = new PanelDeviceCommandsGeneralSvg(device,
				getDeviceCommands());
		panelDeviceCommandsGeneralSvg.setBorder(new EmptyBorder(8, 8, 8, 8));
		panelDeviceCommandsGeneralSvg.reload();

		final FlatPanel panelButtonTitle = new FlatPanel();
		final FlatTitle titleActions = new FlatTitle(Shared.getMessage("Actions"), 26);

		panelButtonTitle.setLayout(new BorderLayout());
		panelButtonTitle.add(titleActions, BorderLayout.CENTER);

		panelLeft.setRaisedBorder(0, 0, 0, 1);
		// In the WEST slot of a BorderLayout only the preferred width, 250, counts; the height is
		// stretched.
		panelLeft.setPreferredSize(new Dimension(250, 0));
		panelLeft.setLayout(new BorderLayout());
		panelLeft.add(panelButtonTitle, BorderLayout.NORTH);

		panelCenter.setLayout(new BorderLayout());

		setLayout(new BorderLayout());
		add(panelLeft, BorderLayout.WEST);
		add(panelCenter, BorderLayout.CENTER);
	}

	@Override
	public void fillCommands() {
		// Nothing to fill
	}

	/**
	 * Replaces the current commands with the device's empty set; callers must reload the SVG
	 * separately to show the change.
	 */
	protected void resetCommands() {
		setDeviceCommands(device.getDeviceCommandsEmpty());
	}

	protected void reloadSvg() {
		if (panelDeviceCommandsGeneralSvg != null) {
			panelDeviceCommandsGeneralSvg.reload();
		}
	}

	private class MyActionButton {

		private final String buttonName;
		private final ButtonType buttonType;
		/**
		 * Run in array order by the single listener installed in getButton.
		 */
		private final Consumer<ActionEvent>[] buttonListeners;

		public MyActionButton(String buttonName, ButtonType buttonType,
				Consumer<ActionEvent>... buttonListeners) {
			this.buttonName = buttonName;
			this.buttonType = buttonType;
			this.buttonListeners = buttonListeners;
		}

		public FlatToggleButton getButton(ButtonGroup buttonGroup) {
			FlatToggleButton toggleButton;

			toggleButton = new FlatToggleButton(buttonName);
			toggleButton.getLook().horizontalAlignment = SwingConstants.CENTER;
			toggleButton.getLook().opaque = true;

			toggleButton.setName(buttonName);
			toggleButton.setFocusPainted(false);

			// One listener runs the consumers in the order of their array, since Swing calls a
			// button's listeners last-added first.
			toggleButton.addActionListener(event -> {
				Stream.of(buttonListeners).forEach(consumer -> consumer.accept(event));
			});

			// MULTI_COMMAND buttons are left out of the group and keep their own pressed state.
			if (buttonType.equals(ButtonType.SINGLE_COMMAND)) {
				buttonGroup.add(toggleButton);
			}

			return toggleButton;

		}
	}

	private void addButton(String buttonName, ButtonType buttonType,
			Consumer<ActionEvent>[] consumerArray) {
		// Each added button rebuilds the column, so adding n buttons rebuilds it n times.
		lButtons.add(new MyActionButton(buttonName, buttonType, consumerArray));
		generateButtonsPanel();
	}

	protected void addActionButton(String buttonName, ButtonType buttonType, AspectMode aspectMode,
			Consumer<ActionEvent> actionConsumer, FlatPanel panel) {
		Consumer<ActionEvent>[] consumerArray;

		// Order matters: the action updates the commands first, then the center panel is swapped,
		// then the SVG redraws with the updated commands.
		consumerArray = new Consumer[]{actionConsumer,
			(evt) -> {
				showRightPanel(panel, aspectMode);
			},
			(evt) -> {
				reloadSvg();
			}
		};

		addButton(buttonName, buttonType, consumerArray);
	}

	protected void addActionButton(String buttonName, ButtonType buttonType, AspectMode aspectMode,
			Consumer<ActionEvent> actionConsumer) {
		Consumer<ActionEvent>[] consumerArray;

		// With no panel, the center shows only the SVG under VISIBLE, or is left empty under
		// INVISIBLE.
		consumerArray = new Consumer[]{actionConsumer,
			(evt) -> {
				showRightPanel(null, aspectMode);
			},
			(evt) -> {
				reloadSvg();
			}
		};

		addButton(buttonName, buttonType, consumerArray);
	}

	protected void addActionButton(String buttonName, ButtonType buttonType, AspectMode aspectMode,
			FlatPanel panel) {
		Consumer<ActionEvent>[] consumerArray;

		// Buttons that only switch the displayed panel, with no command action.
		consumerArray = new Consumer[]{(evt) -> {
			showRightPanel(panel, aspectMode);
		},
			(evt) -> {
				reloadSvg();
			}
		};

		addButton(buttonName, buttonType, consumerArray);
	}

	protected void selectButton(String buttonName) {
		// doClick fires the button's action listeners, so the consumers run as if the button had
		// been pressed. Names must match exactly, findAny clicks only one button when names
		// repeat, and an unknown name does nothing.
		lTogglebuttons.stream().filter(btn -> buttonName.equals(btn.getName())).findAny()
				.ifPresent(AbstractButton::doClick);
	}

	private void generateButtonsPanel() {
		FlatPanel panelButtons;
		ButtonGroup buttonGroup;
		Component panelTitle;

		// The old toggle buttons and their group are discarded, so any pressed state is lost
		// whenever a button is added. The Actions title built in initialise is put back on top.
		lTogglebuttons.clear();
		panelTitle = ((BorderLayout) panelLeft.getLayout()).getLayoutComponent(BorderLayout.NORTH);
		panelLeft.removeAll();
		panelLeft.add(panelTitle, BorderLayout.NORTH);

		buttonGroup = new ButtonGroup();
		panelButtons = new FlatPanel();
		// Keeps at least eight rows so a few buttons are not stretched. For example, 3 buttons
		// give 8 rows with 5 left empty, while 10 buttons give 10 rows.
		panelButtons.setLayout(new GridLayout(Math.max(8, lButtons.size()), 1));
		lButtons.forEach(actionButton -> {
			lTogglebuttons.add(actionButton.getButton(buttonGroup));
		});

		// Each button is wrapped in a panel with top and bottom borders before being added to the
		// grid.
		lTogglebuttons.stream().map(btn -> ArticSwingUtils.getPanelWithBorders(btn,
				ArticSwingUtils.Border.BOTTOM, ArticSwingUtils.Border.TOP)).forEach(panelButtons::
				add);

		panelLeft.add(panelButtons, BorderLayout.CENTER);
		panelLeft.revalidate();
		panelLeft.repaint();
	}

	private void showRightPanel(FlatPanel panelLoad, AspectMode aspectMode) {
		// With a panel and VISIBLE, the panel is split with the SVG. With a panel and INVISIBLE,
		// the panel is shown alone. With no panel and VISIBLE, the SVG is shown alone. With no
		// panel and INVISIBLE, the area is left empty.
		panelCenter.removeAll();

		if (panelLoad != null && aspectMode.equals(AspectMode.VISIBLE)) {
			panelCenter.add(ArticSwingUtils.getVerticalSplitPane(panelLoad,
					panelDeviceCommandsGeneralSvg), BorderLayout.CENTER);
		} else if (panelLoad != null) {
			panelCenter.add(panelLoad, BorderLayout.CENTER);
		} else if (aspectMode.equals(AspectMode.VISIBLE)) {
			panelCenter.add(panelDeviceCommandsGeneralSvg, BorderLayout.CENTER);
		}

		panelCenter.revalidate();
		panelCenter.repaint();
	}
}
