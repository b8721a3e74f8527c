// Stand-in for the device server, which cannot be had: it keeps what is sent to each device.
package art.library.server;

import art.library.model.devices.Device;
import art.library.model.devices.DeviceCommands;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes the commands sent to the devices and keeps them as their history
 */
public class DeviceServer {

	/**
	 * Commands taken for a device, with their time and the server's answer
	 */
	public record Sent(LocalDateTime time, DeviceCommands commands, String answer) {
	}

	private static final Map<Device, List<Sent>> history = new HashMap<>();

	public static synchronized Sent send(Device device, DeviceCommands commands) {
		final DeviceCommands copy = device.getDeviceCommandsEmpty();
		final Sent sent;

		copy.addAll(commands);
		sent = new Sent(LocalDateTime.now().withNano(0), copy,
				"Applied " + copy.size() + " commands");
		history.computeIfAbsent(device, key -> new ArrayList<>()).add(sent);
		return sent;
	}

	public static synchronized List<Sent> getHistory(Device device) {
		return List.copyOf(history.getOrDefault(device, List.of()));
	}

	public static synchronized DeviceCommands getEffectiveCommands(Device device) {
		final List<Sent> sent = getHistory(device);

		return sent.isEmpty() ? device.getDeviceCommandsEmpty() : sent.get(sent.size() - 1).commands();
	}
}
