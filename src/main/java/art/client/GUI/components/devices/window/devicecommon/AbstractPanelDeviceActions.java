/*
 * Panel with two inner tabs: a commands panel built by reflection and a results panel. Both are
 * given the same results table, so commands issued in the first can fill the table shown by the
 * second. Lifecycle calls are forwarded to both sub-panels in the same order, and a sub-panel that
 * is null is skipped. Switching inner tabs deselects the previously recorded tab before selecting
 * the new one.
 */
package art.client.GUI.components.devices.window.devicecommon;

import art.client.GUI.components.ArticPanel;
import art.client.GUI.components.devices.window.PanelDeviceCommands;
import art.client.GUI.components.devices.window.PanelDeviceCommandsResult;
import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTabbedPane;
import art.library.gui.flat.table.FlatTableVerticalFilter;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceCommands;

import java.awt.BorderLayout;
import java.lang.reflect.Constructor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel holding the device commands and their results in separate tabs
 *
 */
public class AbstractPanelDeviceActions extends ArticPanel {

	/**
	 * Class whose constructor takes (the device's runtime class, the runtime class of its empty
	 * commands, FlatTableVerticalFilter, FlatTabbedPane).
	 */
	private final Class panelCommandsClass;
	/**
	 * Inner tab currently selected, tracked so that the next tab change can deselect it.
	 */
	public FlatPanel panelSelected = null;
	private PanelDeviceCommands panelDeviceCommands = null;
	private PanelDeviceCommandsResult panelDeviceCommandsResult = null;
	private Device device;

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 */
	public AbstractPanelDeviceActions(Device device, DeviceCommands deviceCommands,
			Class panelCommandsClass) {
		// Must be assigned before initialise, which reads it to build the commands panel.
		this.panelCommandsClass = panelCommandsClass;
		this.device = device;
		initialise(device, deviceCommands);
	}

	/**
	 * Initialises the {@link AbstractPanelDeviceActions} with the appropriate components
	 */
	public void initialise(Device device, DeviceCommands deviceCommands) {
		FlatTableVerticalFilter tableResults;
		FlatTabbedPane flatTabbedPane;

		// One table instance is given to both the results panel and the commands panel, which
		// links them.
		tableResults = new FlatTableVerticalFilter("actions.results");
		flatTabbedPane = new FlatTabbedPane();

		// Create the results panel and the child-specific commands panel
		panelDeviceCommandsResult = new PanelDeviceCommandsResult(tableResults);
		// Null when the class cannot be built; every forwarding method below checks for that.
		panelDeviceCommands = getPanelCommandsInstance(panelCommandsClass, device, deviceCommands,
				tableResults, flatTabbedPane);

		flatTabbedPane.allowTitleChange(false);
		// The listener is registered before the tabs are added, so adding the first tab already
		// runs it.
		flatTabbedPane.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				if (panelSelected != null) {
					panelSelected.deselection();
				}
				panelSelected = (FlatPanel) flatTabbedPane.getSelectedComponent();
				if (panelSelected != null) {
					panelSelected.selection();
				}
			}
		});

		flatTabbedPane.addTab(Shared.getMessage("Actions"), panelDeviceCommands);
		flatTabbedPane.addTab(Shared.getMessage("Results"), panelDeviceCommandsResult);

		setLayout(new BorderLayout());
		add(flatTabbedPane, BorderLayout.CENTER);

		// Records the tab selected once both tabs exist, so the first user switch deselects it.
		panelSelected = (FlatPanel) flatTabbedPane.getSelectedComponent();
	}

	@Override
	public void reload() {
		if (panelDeviceCommands != null) {
			panelDeviceCommands.reload();
		}
		if (panelDeviceCommandsResult != null) {
			panelDeviceCommandsResult.reload();
		}
	}

	private static PanelDeviceCommands getPanelCommandsInstance(Class panelClass, Device device,
			DeviceCommands commands, FlatTableVerticalFilter tableResults,
			FlatTabbedPane flatTabbedPane) {
		try {
			// getDeclaredConstructor needs exact parameter types, not supertypes. A constructor
			// declared with Device for a device whose runtime class is a subclass is not found,
			// and the result is null.
			Constructor ctor =
					panelClass.getDeclaredConstructor(device.getClass(),
					device.getDeviceCommandsEmpty().getClass(), FlatTableVerticalFilter.class,
					FlatTabbedPane.class);

			return (PanelDeviceCommands) ctor.newInstance(device, device.getDeviceCommandsEmpty(),
					tableResults, flatTabbedPane);
		} catch (Exception ex) {
			// No commands panel when the class cannot be instantiated
		}

		// Reached after any failure, including a missing constructor or an exception thrown by
		// that constructor.
		return null;
	}

	@Override
	public void grants() {
		if (panelDeviceCommands != null) {
			panelDeviceCommands.grants();
		}
		if (panelDeviceCommandsResult != null) {
			panelDeviceCommandsResult.grants();
		}
	}

	@Override
	public void help() {
		if (panelDeviceCommands != null) {
			panelDeviceCommands.help();
		}
		if (panelDeviceCommandsResult != null) {
			panelDeviceCommandsResult.help();
		}
	}

	@Override
	public void timer() {
		if (panelDeviceCommands != null) {
			panelDeviceCommands.timer();
		}
		if (panelDeviceCommandsResult != null) {
			panelDeviceCommandsResult.timer();
		}
	}

	@Override
	public void print() {
		if (panelDeviceCommands != null) {
			panelDeviceCommands.print();
		}
		if (panelDeviceCommandsResult != null) {
			panelDeviceCommandsResult.print();
		}
	}

	@Override
	public void edit(boolean value) {
		if (panelDeviceCommands != null) {
			panelDeviceCommands.edit(value);
		}
		if (panelDeviceCommandsResult != null) {
			panelDeviceCommandsResult.edit(value);
		}
	}

	@Override
	public void selection() {
		if (panelDeviceCommands != null) {
			panelDeviceCommands.selection();
		}
		if (panelDeviceCommandsResult != null) {
			panelDeviceCommandsResult.selection();
		}
	}

	@Override
	public void deselection() {
		if (panelDeviceCommands != null) {
			panelDeviceCommands.deselection();
		}
		if (panelDeviceCommandsResult != null) {
			panelDeviceCommandsResult.deselection();
		}
	}
}
