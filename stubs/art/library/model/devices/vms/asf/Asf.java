// Stand-in for the maker's device model (art.library), which cannot be had.
package art.library.model.devices.vms.asf;

import art.library.model.devices.Device;
import art.library.model.devices.DeviceInformation;

/**
 * Asf device
 */
public class Asf extends Device {

	/**
	 * Constructor for the class
	 */
	public Asf(DeviceInformation deviceInformation) {
		super(deviceInformation);
	}

	@Override
	public AsfCommands getDeviceCommandsEmpty() {
		return new AsfCommands();
	}
}
