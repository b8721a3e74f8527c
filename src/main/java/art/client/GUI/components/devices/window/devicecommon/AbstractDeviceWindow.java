/*
 * Builds a tabbed device window whose tabs are panels created by reflection from a panel class and
 * a TabPanel kind, and passes window-level events on to every tab panel. Subclasses call setPanel
 * to add tabs, and each panel that was built is appended to listPanels in tab order. reload,
 * timer, edit, help and grants go through that list. A tab change and the window being shown both
 * call selection, which deselects the previously selected panel before selecting the current one.
 * initialise runs inside the constructor, so the abstract getWindowIcon is called before any
 * subclass field initializer has run.
 */
package art.client.GUI.components.devices.window.devicecommon;

import art.client.GUI.components.ArticPanel;
import art.client.GUI.components.devices.window.DeviceWindow;
import art.client.GUI.components.devices.window.PanelDeviceCommands;
import art.client.GUI.components.devices.window.PanelDeviceHistory;
import art.client.GUI.components.devices.window.PanelEffectiveView;
import art.client.models.Shared;
import art.client.utils.interfaces.ISessionPermissionsDevice;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTabbedPane;
import art.library.model.devices.Device;
import art.library.utils.resources.Resources;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Abstract class to encapsulate a generic {@link DeviceWindow} which is editable according to the
 * session permissions
 *
 */
public abstract class AbstractDeviceWindow extends DeviceWindow
		implements ISessionPermissionsDevice {

	/**
	 * Enumeration that creates and holds a particular panel for every tab
	 */
	protected enum TabPanel {

		/**
		 * The child panel may be null when reflection fails; it is still wrapped, so this tab is
		 * always produced.
		 */
		INFORMATION(Shared.getMessage("Information")) {
			@Override
			public ArticPanel getPanel(Device device, Class childPanel) {
				return new AbstractPanelDeviceInformation(device,
						TabPanel.getPanelInstance(childPanel, device));
			}
		},
		STATUS(Shared.getMessage("Status")) {
			@Override
			public ArticPanel getPanel(Device device, Class childPanel) {
				return new AbstractPanelDeviceStatus(device,
						TabPanel.getPanelInstance(childPanel, device));
			}
		},
		/**
		 * Returns the child itself, so a failed construction yields null and setPanel adds no tab.
		 */
		CONFIGURATION(Shared.getMessage("Configuration")) {
			@Override
			public ArticPanel getPanel(Device device, Class childPanel) {
				return TabPanel.getPanelInstance(childPanel, device);
			}
		},
		/**
		 * Passes the class rather than an instance, because AbstractPanelDeviceActions builds the
		 * commands panel itself through a four-argument constructor.
		 */
		ACTION(Shared.getMessage("Actions")) {
			@Override
			public ArticPanel getPanel(Device device, Class childPanel) {
				return new AbstractPanelDeviceActions(device, null, childPanel);
			}
		},
		/**
		 * The placeholder title only shows if this constant is passed to setPanel(Class,
		 * TabPanel); setPanel(Class, String) supplies its own title.
		 */
		OTHERS("MISSING TITLE") {
			@Override
			public ArticPanel getPanel(Device device, Class childPanel) {
				return TabPanel.getPanelInstance(childPanel, device);
			}
		};

		private final String tabName;

		TabPanel(String tabName) {
			this.tabName = tabName;
		}

		public String getTabName() {
			return tabName;
		}

		/**
		 * The panel class must declare a one-argument constructor whose parameter accepts the
		 * device: its concrete type or a supertype. Any lookup or construction failure returns
		 * null.
		 */
		private static ArticPanel getPanelInstance(Class panelClass, Device device) {
			// A failure at any step ends in the catch and gives null. This covers no matching
			// constructor (get on an empty Optional throws), a null device (isInstance is false),
			// or a constructor that is not accessible or throws.
			try {
				// Takes the first declared one-parameter constructor that accepts the device. For
				// example, a panel declaring a constructor taking the device's own class matches
				// when that device is passed.
				Constructor ctor = Stream.of(panelClass.getDeclaredConstructors()).filter(c -> c
						.getParameterCount() == 1 && c.getParameterTypes()[0].isInstance(device))
						.findFirst().get();
				return (ArticPanel) ctor.newInstance(device);
			} catch (Exception e) {
				return null;
			}
		}

		public abstract ArticPanel getPanel(Device device, Class childPanel);
	}

	/**
	 * Holds the panels in the order their tabs were added; the forwarding methods below follow
	 * this order.
	 */
	private final List<ArticPanel> listPanels;

	/**
	 * When set, Visitable reports true whatever the inherited check says.
	 */
	private boolean _testing = false;

	@Override
	public boolean Visitable() {
		if (_testing)
			return true;
		else
			return super.Visitable();
	}

	protected void testWindow() {
		_testing = true;
	}

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 */
	public AbstractDeviceWindow(Device device) {
		super(device);
		listPanels = new ArrayList<>();
		initialise();

	}

	/**
	 * Initialises the {@link AbstractDeviceWindow} with the appropriate components
	 */
	private void initialise() {
		final FlatPanel panel;

		// The title is the localised class name followed by the device's name.
		setTitle(Shared.getMessage(device.getClassName()) + " "
				+ device.getDeviceInformation().getName());
		setIcon(Resources.getResourceURL(getWindowIcon()));

		panel = new FlatPanel();

		flatTabbedPane = new FlatTabbedPane();
		// Listener added before any tab exists, so the first addTab, which selects the new tab,
		// already triggers selection.
		flatTabbedPane.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				selection();
			}
		});

		panel.setLayout(new BorderLayout());
		panel.add(flatTabbedPane);

		// Also selects on first display, so the initially shown tab gets its selection call even
		// if the user never switches tabs.
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent event) {
				selection();
			}
		});
		setContent(panel);
	}

	/**
	 * Affects only panels built for the STATUS tab; other panels are skipped by the type filter.
	 */
	protected void enableStatusSvg() {
		listPanels.stream().filter(AbstractPanelDeviceStatus.class::isInstance)
				.map(AbstractPanelDeviceStatus.class::cast)
				.forEach(panel -> panel.setSvgVisibility(true));
	}

	protected void disableStatusSvg() {
		listPanels.stream().filter(AbstractPanelDeviceStatus.class::isInstance)
				.map(AbstractPanelDeviceStatus.class::cast)
				.forEach(panel -> panel.setSvgVisibility(false));
	}

	protected void enablePanelEffectiveView() {
		setPanel(PanelEffectiveView.class, Shared.getMessage("Effective view"));
	}

	protected void enablePanelDeviceHistory() {
		setPanel(PanelDeviceHistory.class, Shared.getMessage("Device history"));
	}

	@Override
	public void reload() {
		super.reload();
		// The panels are reloaded in tab order on the calling thread, the event thread for Swing.
		listPanels.stream().forEach(ArticPanel::reload);
	}

	@Override
	public void timer() {
		super.timer();
		listPanels.stream().forEach(ArticPanel::timer);
	}

	@Override
	public void edit(boolean value) {
		super.edit(value);

		// super.edit always runs, but the panels receive the value only while Editable() is true.
		if (Editable()) {
			listPanels.stream().forEach(panel -> panel.edit(value));
		}
	}

	@SuppressWarnings("rawtypes")
	protected void setPanel(Class panelClass, TabPanel tabPanel) {
		ArticPanel specificPanel;

		// Commands panel classes, including those used for the ACTION tab, are dropped when the
		// session may not execute commands.
		if (PanelDeviceCommands.class.isAssignableFrom(panelClass) && !Executable())
			return;

		specificPanel = tabPanel.getPanel(device, panelClass);
		// A panel that could not be built gets no tab and is not tracked
		if (specificPanel == null)
			return;
		flatTabbedPane.addTab(tabPanel.getTabName(), specificPanel);

		listPanels.add(specificPanel);
	}

	@SuppressWarnings("rawtypes")
	protected void setPanel(Class panelClass, String title) {
		ArticPanel specificPanel;

		if (PanelDeviceCommands.class.isAssignableFrom(panelClass) && !Executable())
			return;

		specificPanel = TabPanel.OTHERS.getPanel(device, panelClass);
		// A panel that could not be built gets no tab and is not tracked
		if (specificPanel == null)
			return;
		flatTabbedPane.addTab(title, specificPanel);

		listPanels.add(specificPanel);
	}

	@Override
	protected void selection() {
		// Any exception is swallowed. If the cast fails, panelSelected keeps the earlier panel,
		// which has already been deselected.
		try {
			if (panelSelected != null) {
				panelSelected.deselection();
			}

			panelSelected = (ArticPanel) flatTabbedPane.getSelectedComponent();
			if (panelSelected != null) {
				panelSelected.selection();
			}
		} catch (Exception e) {
			// Selection errors are ignored
		}
	}

	@Override
	public void help() {
		// Unlike the other forwards, super.help is not called.
		listPanels.stream().forEach(ArticPanel::help);
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void grants() {
		super.grants();
		listPanels.stream().forEach(ArticPanel::grants);
	}

	/**
	 * Resource path given to Resources.getResourceURL while the constructor runs, so it should not
	 * depend on subclass fields.
	 */
	protected abstract String getWindowIcon();
}
