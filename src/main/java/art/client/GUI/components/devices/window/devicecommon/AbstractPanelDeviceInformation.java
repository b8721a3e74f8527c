/*
 * Information tab for a device, holding inner General and Documents tabs, and it reads the device
 * information as SosInformation. The constructor calls reload before initialise, so that first
 * reload finds no General panel and only runs the inherited reload. selection and deselection go
 * to the recorded inner tab, or to the General panel if none is recorded, and then revalidate the
 * enclosing window. A failure while building the tabs is swallowed and leaves the General panel
 * null, so timer, edit and reload then act only through the inherited methods.
 */
package art.client.GUI.components.devices.window.devicecommon;

import art.client.GUI.components.ArticPanel;
import art.client.GUI.components.devices.window.PanelDeviceInformation;
import art.client.GUI.components.devices.window.PanelDeviceInformationDocuments;
import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatWindow;
import art.library.model.devices.Device;
import art.library.model.devices.sos.SosInformation;

import java.awt.BorderLayout;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Abstract class to encapsulate a generic {@link PanelDeviceInformation} which is editable
 * according to the session permissions
 *
 */
public class AbstractPanelDeviceInformation extends PanelDeviceInformation {

	/**
	 * Child panel supplied by the INFORMATION tab; it may be null when its construction failed,
	 * and it is passed on to the General panel.
	 */
	private final ArticPanel panel;
	private AbstractPanelDeviceInformationGeneral panelAbstractDeviceInformationGeneral;

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 */
	public AbstractPanelDeviceInformation(Device device, ArticPanel panel) {
		super(device);
		this.panel = panel;
		// Must come before initialise; at this point the General panel does not exist yet and is
		// skipped.
		reload();
		initialise();
	}

	@Override
	public void timer() {
		if (panelAbstractDeviceInformationGeneral != null) {
			panelAbstractDeviceInformationGeneral.timer();
		}
	}

	@Override
	public void edit(boolean value) {
		super.edit(value);
		if (panelAbstractDeviceInformationGeneral != null) {
			panelAbstractDeviceInformationGeneral.edit(value);
		}
	}

	@Override
	public void selection() {
		final FlatWindow window;

		super.selection();

		// Only the active tab is selected; the General panel stands in while no tab is recorded
		if (panelSelected != null) {
			panelSelected.selection();
		} else if (panelAbstractDeviceInformationGeneral != null) {
			panelAbstractDeviceInformationGeneral.selection();
		}

		// Revalidates the whole window so that layout changes from the selected inner tab are
		// applied.
		window = (FlatWindow) SwingUtilities.getRoot(this);
		if (window != null) {
			window.revalidate();
		}
	}

	@Override
	public void deselection() {
		final FlatWindow window;

		super.deselection();

		if (panelSelected != null) {
			panelSelected.deselection();
		} else if (panelAbstractDeviceInformationGeneral != null) {
			panelAbstractDeviceInformationGeneral.deselection();
		}

		window = (FlatWindow) SwingUtilities.getRoot(this);
		if (window != null) {
			window.revalidate();
		}
	}

	@Override
	public void reload() {
		super.reload();

		if (panelAbstractDeviceInformationGeneral != null) {
			// Cast to SosInformation, the same type initialise expects.
			panelAbstractDeviceInformationGeneral.reload((SosInformation) getDeviceInformation());
		}
	}

	/**
	 * Initialise the {@link AbstractPanelDeviceInformation} with the appropriate components
	 */
	@Override
	protected void initialise() {
		super.initialise();
		try {
			// A ClassCastException here is caught below, and the panel is left without its inner
			// tabs.
			final SosInformation information = (SosInformation) getDeviceInformation();

			panelAbstractDeviceInformationGeneral = new AbstractPanelDeviceInformationGeneral(device,
					panel);
			panelDeviceInformationDocuments = new PanelDeviceInformationDocuments(information);

			flatTabbedPane.addTab(Shared.getMessage("General"), panelAbstractDeviceInformationGeneral);
			flatTabbedPane.addTab(Shared.getMessage("Documents"), panelDeviceInformationDocuments);
			// The listener is registered after both tabs are added, so it only reacts to later
			// switches.
			flatTabbedPane.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					if (panelSelected != null) {
						panelSelected.deselection();
					}
					panelSelected = (FlatPanel) flatTabbedPane.getSelectedComponent();
					panelSelected.selection();
				}

			});

			setLayout(new BorderLayout());
			add(flatTabbedPane, BorderLayout.CENTER);

			// Records the tab selected after construction so that the first switch deselects it.
			panelSelected = (FlatPanel) flatTabbedPane.getSelectedComponent();
		} catch (Exception e) {
			//Do nothing
		}
	}
}
