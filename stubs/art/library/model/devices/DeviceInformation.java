// Stand-in for the maker's device model (art.library), which cannot be had.
package art.library.model.devices;

/**
 * Information of a device
 */
public class DeviceInformation {

	private final String name;

	/**
	 * Constructor for the class
	 */
	public DeviceInformation(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
