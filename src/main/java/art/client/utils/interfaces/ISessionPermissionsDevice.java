package art.client.utils.interfaces;

/**
 * What the session may do with a device
 */
public interface ISessionPermissionsDevice {

	boolean Visitable();

	boolean Editable();

	boolean Executable();
}
