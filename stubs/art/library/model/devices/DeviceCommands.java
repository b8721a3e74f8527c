// Stand-in for the maker's device model (art.library), which cannot be had.
package art.library.model.devices;

import java.util.ArrayList;

/**
 * Texts of the commands to send to a device
 */
public class DeviceCommands extends ArrayList<String> {
}
