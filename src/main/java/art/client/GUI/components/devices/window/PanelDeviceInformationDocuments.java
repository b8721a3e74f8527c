package art.client.GUI.components.devices.window;

import art.client.GUI.components.ArticPanel;
import art.library.model.devices.sos.SosInformation;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * List of the documents of a device's information
 */
public class PanelDeviceInformationDocuments extends ArticPanel {

	/**
	 * Constructor for the class
	 *
	 * @param information {@code SosInformation}
	 */
	public PanelDeviceInformationDocuments(SosInformation information) {
		setLayout(new BorderLayout());
		add(new JScrollPane(new JList<>(information.getDocuments().toArray(new String[0]))),
				BorderLayout.CENTER);
	}
}
