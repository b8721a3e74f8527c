package art.client.models;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages and session permissions shared by the whole client
 */
public class Shared {

	private static final ResourceBundle messages = ResourceBundle.getBundle("messages");
	private static final Map<String, List<String>> permissions = new HashMap<>();

	public static String getMessage(String key) {
		try {
			return messages.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Replaces the permissions (Visit, Edit, Execute) that the session has on a device class
	 */
	public static synchronized void setPermissions(String deviceClass, String... granted) {
		permissions.put(deviceClass, List.of(granted));
	}

	public static synchronized boolean hasPermission(String deviceClass, String permission) {
		return permissions.getOrDefault(deviceClass, List.of()).contains(permission);
	}
}
