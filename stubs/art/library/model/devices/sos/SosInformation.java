// Stand-in for the maker's device model (art.library), which cannot be had.
package art.library.model.devices.sos;

import art.library.model.devices.DeviceInformation;

import java.util.List;

/**
 * Device information with documents
 */
public class SosInformation extends DeviceInformation {

	private final List<String> documents;

	/**
	 * Constructor for the class
	 */
	public SosInformation(String name, String... documents) {
		super(name);
		this.documents = List.of(documents);
	}

	public List<String> getDocuments() {
		return documents;
	}
}
