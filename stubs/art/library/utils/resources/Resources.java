// Stand-in for the maker's resources library (art.library), which cannot be had.
package art.library.utils.resources;

import java.net.URL;

/**
 * Access to the class path's resources
 */
public class Resources {

	public static URL getResourceURL(String name) {
		return Resources.class.getClassLoader().getResource(name);
	}
}
