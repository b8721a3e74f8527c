package art.client.GUI.components.devices.window;

import art.client.GUI.components.ArticPanel;
import art.client.models.Shared;
import art.library.gui.flat.table.FlatTableVerticalFilter;

import java.awt.BorderLayout;

/**
 * Panel with the results of the commands sent
 */
public class PanelDeviceCommandsResult extends ArticPanel {

	/**
	 * Constructor for the class
	 *
	 * @param tableResults {@code FlatTableVerticalFilter}
	 */
	public PanelDeviceCommandsResult(FlatTableVerticalFilter tableResults) {
		tableResults.setColumns(Shared.getMessage("Time"), Shared.getMessage("Commands"),
				Shared.getMessage("Answer"));
		setLayout(new BorderLayout());
		add(tableResults, BorderLayout.CENTER);
	}
}
