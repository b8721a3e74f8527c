// Stand-in for the maker's device model (art.library), which cannot be had.
package art.library.model.devices;

/**
 * Device described by its information
 */
public abstract class Device {

	private final DeviceInformation deviceInformation;

	/**
	 * Constructor for the class
	 */
	public Device(DeviceInformation deviceInformation) {
		this.deviceInformation = deviceInformation;
	}

	public String getClassName() {
		return getClass().getSimpleName();
	}

	public DeviceInformation getDeviceInformation() {
		return deviceInformation;
	}

	public abstract DeviceCommands getDeviceCommandsEmpty();
}
