/*
 * Builds SVG text of the device's name in a frame followed by one text line per command, parses it
 * with JSVG on each reload and paints the parsed document. Commands passed through
 * setDeviceCommands show only after the next reload.
 */
package art.client.GUI.components.devices.window;

import art.client.GUI.components.ArticPanel;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceCommands;

import com.github.weisj.jsvg.SVGDocument;
import com.github.weisj.jsvg.parser.LoaderContext;
import com.github.weisj.jsvg.parser.SVGLoader;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * SVG picture of a device: its name in a frame and one line per command
 */
public class PanelDeviceCommandsGeneralSvg extends ArticPanel {

	private final Device device;
	private DeviceCommands deviceCommands;
	private SVGDocument document;

	/**
	 * Constructor for the class
	 *
	 * @param device {@code Device}
	 * @param deviceCommands {@code DeviceCommands} to draw
	 */
	public PanelDeviceCommandsGeneralSvg(Device device, DeviceCommands deviceCommands) {
		this.device = device;
		this.deviceCommands = deviceCommands;
	}

	public void setDeviceCommands(DeviceCommands deviceCommands) {
		this.deviceCommands = deviceCommands;
	}

	@Override
	public void reload() {
		final StringBuilder svg = new StringBuilder();
		int y = 60;

		// Height is 50 plus 20 per command: with two commands it is 90, and the lines sit at y 60
		// and 80, below the 30-high name frame.
		svg.append("<svg xmlns='http://www.w3.org/2000/svg' width='320' height='")
				.append(50 + 20 * deviceCommands.size()).append("'>")
				.append("<rect x='4' y='4' width='312' height='30' fill='none' stroke='black'/>");
		svg.append(text(16, 25, device.getDeviceInformation().getName()));
		for (String command : deviceCommands) {
			svg.append(text(16, y, command));
			y += 20;
		}
		svg.append("</svg>");

		// Until the first reload, document stays null and paintComponent draws only the
		// background.
		document = new SVGLoader().load(new ByteArrayInputStream(svg.toString().getBytes(
				StandardCharsets.UTF_8)), null, LoaderContext.createDefault());
		repaint();
	}

	/**
	 * Replaces & before < so that the &amp; inside each &lt; is not escaped a second time; other
	 * characters pass through as given.
	 */
	private static String text(int x, int y, String value) {
		return "<text x='" + x + "' y='" + y + "' font-family='sans-serif' font-size='14'>"
				+ value.replace("&", "&amp;").replace("<", "&lt;") + "</text>";
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		if (document != null) {
			document.render(this, (Graphics2D) graphics);
		}
	}
}
