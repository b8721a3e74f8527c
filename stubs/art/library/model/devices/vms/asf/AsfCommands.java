// Stand-in for the maker's device model (art.library), which cannot be had.
package art.library.model.devices.vms.asf;

import art.library.model.devices.DeviceCommands;

/**
 * Commands of an {@link Asf}
 */
public class AsfCommands extends DeviceCommands {
}
