/*
 * Exercises the device window through the Asf example: tab titles and permissions, the effective
 * view and history after a send, the status picture, the hooks reaching each tab, the order of tab
 * selection, the actions panel, the action buttons and the information tabs. Recorder is a
 * commands panel that appends each hook name to the static CALLS list and its thread to THREADS,
 * both emptied by signIn before each test. The helpers walk the component tree to find components
 * by type or name, and compare drawings by rendering panels to same-size images pixel by pixel.
 */
package art.client.GUI.components.devices.window.devicecommon;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import art.client.GUI.components.ArticPanel;
import art.client.GUI.components.devices.window.PanelDeviceCommandsGeneralSvg;
import art.client.GUI.components.devices.window.PanelDeviceHistory;
import art.client.GUI.components.devices.window.PanelEffectiveView;
import art.client.example.AsfWindowExample;
import art.client.example.AsfWindowExample.PanelCommands;
import art.client.models.Shared;
import art.library.gui.flat.FlatTabbedPane;
import art.library.gui.flat.FlatTitle;
import art.library.gui.flat.FlatToggleButton;
import art.library.gui.flat.table.FlatTableVerticalFilter;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceCommands;
import art.library.model.devices.DeviceInformation;
import art.library.model.devices.sos.SosInformation;
import art.library.model.devices.vms.asf.Asf;
import art.library.model.devices.vms.asf.AsfCommands;
import art.library.server.DeviceServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;

import javax.swing.JList;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * JUnit creates a new instance for each test, so the asf field is a fresh device in each one.
 */
class AbstractDeviceWindowTest {

	/**
	 * Static so that every Recorder, however the window builds it from its class, writes to the
	 * same lists.
	 */
	private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());
	private static final Set<Thread> THREADS = ConcurrentHashMap.newKeySet();
	private final Asf asf = new Asf(new SosInformation("ASF 01", "Manual.pdf", "Wiring.pdf"));

	/**
	 * Commands panel that records the hooks it receives
	 */
	public static class Recorder extends AbstractPanelDeviceCommands {

		public Recorder(Device device) {
			super(device);
		}

		public Recorder(Asf asf, AsfCommands commands, FlatTableVerticalFilter tableResults,
				FlatTabbedPane flatTabbedPane) {
			super(asf, commands, tableResults, flatTabbedPane);
		}

		@Override
		protected void loadCommands(final DeviceCommands commands) {
		}

		/**
		 * THREADS is a set, so the test can check that every recorded hook ran on one single
		 * thread.
		 */
		private static void record(String call) {
			// Slow enough that any second thread would take a share of the panels
			LockSupport.parkNanos(20_000_000L);
			CALLS.add(call);
			THREADS.add(Thread.currentThread());
		}

		@Override
		public void reload() {
			record("reload");
		}

		@Override
		public void timer() {
			record("timer");
		}

		@Override
		public void edit(boolean value) {
			record("edit");
		}

		@Override
		public void help() {
			record("help");
		}

		@Override
		public void grants() {
			record("grants");
		}

		@Override
		public void selection() {
			record("selection");
		}

		@Override
		public void deselection() {
			record("deselection");
		}
	}

	@BeforeEach
	void signIn() {
		CALLS.clear();
		THREADS.clear();
		Shared.setPermissions("Asf", "Visit", "Edit", "Execute");
	}

	/**
	 * Depth-first: the root comes first if it matches, then each child subtree in component order,
	 * so get(0) returns the outermost first match.
	 */
	private static <T> List<T> all(Component root, Class<T> type) {
		final List<T> found = new ArrayList<>();

		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Container container) {
			for (Component child : container.getComponents()) {
				found.addAll(all(child, type));
			}
		}
		return found;
	}

	private static List<String> titles(FlatTabbedPane tabs) {
		final List<String> titles = new ArrayList<>();

		for (int i = 0; i < tabs.getTabCount(); i++) {
			titles.add(tabs.getTitleAt(i));
		}
		return titles;
	}

	/**
	 * Matches by component name; get() throws NoSuchElementException when no button has that name,
	 * which fails the test.
	 */
	private static FlatToggleButton button(Component panel, String name) {
		return all(panel, FlatToggleButton.class).stream()
				.filter(button -> name.equals(button.getName())).findFirst().get();
	}

	/**
	 * Finds the FlatTableVerticalFilter with the given name, then the first JTable inside it, and
	 * returns that table's row count.
	 */
	private static int rows(Component root, String name) {
		return all(all(root, FlatTableVerticalFilter.class).stream().filter(table -> name.equals(
				table.getName())).findFirst().get(), JTable.class).get(0).getRowCount();
	}

	/**
	 * Setting the size first makes both drawings in a comparison cover the same 320 by 100 area,
	 * so the returned 32,000 RGB values line up index by index.
	 */
	private static int[] pixels(Component panel) {
		final BufferedImage image = new BufferedImage(320, 100, BufferedImage.TYPE_INT_RGB);

		panel.setSize(320, 100);
		panel.paint(image.getGraphics());
		return image.getRGB(0, 0, 320, 100, null, 0, 320);
	}

	/**
	 * Reference picture: a standalone panel drawing only the given command for the same device.
	 */
	private int[] drawn(String command) {
		final AsfCommands commands = new AsfCommands();
		final PanelDeviceCommandsGeneralSvg panel;

		commands.add(command);
		panel = new PanelDeviceCommandsGeneralSvg(asf, commands);
		panel.reload();
		return pixels(panel);
	}

	@Test
	void windowTitleIconTabsAndPermissions() {
		AsfWindowExample window = new AsfWindowExample(asf);

		assertEquals("ASF ASF 01", window.getTitle());
		assertNotNull(window.getIconImage());
		assertEquals(List.of("Information", "Status", "Configuration", "Actions", "Effective view",
				"Device history"), titles(all(window, FlatTabbedPane.class).get(0)));
		window.dispose();

		// Without Execute the window is expected to build no Actions tab.
		Shared.setPermissions("Asf", "Visit", "Edit");
		window = new AsfWindowExample(asf);
		assertFalse(titles(all(window, FlatTabbedPane.class).get(0)).contains("Actions"));

		// With no permissions, setVisible(true) leaves the window hidden; the test expects
		// testWindow() to let the next show go through.
		Shared.setPermissions("Asf");
		window.setVisible(true);
		assertFalse(window.isVisible());
		window.testWindow();
		window.setVisible(true);
		assertTrue(window.isVisible());
		window.dispose();
	}

	@Test
	void effectiveViewAndHistoryShowWhatTheServerTook() {
		final AsfWindowExample window = new AsfWindowExample(asf);
		final FlatTabbedPane tabs = all(window, FlatTabbedPane.class).get(0);
		final AsfCommands commands = new AsfCommands();

		assertInstanceOf(PanelEffectiveView.class, tabs.getComponentAt(4));
		assertInstanceOf(PanelDeviceHistory.class, tabs.getComponentAt(5));
		commands.add("TEXT HELLO");
		// Sends straight through the server, not through a panel, so only reload brings the window
		// up to date.
		DeviceServer.send(asf, commands);
		window.reload();

		assertEquals(1, rows(tabs.getComponentAt(5), "device.history"));
		for (PanelEffectiveView view : all(window, PanelEffectiveView.class)) {
			// The effective view must match, pixel for pixel, a panel drawing just the sent
			// command.
			assertArrayEquals(drawn("TEXT HELLO"), pixels(all(view,
					PanelDeviceCommandsGeneralSvg.class).get(0)));
		}
	}

	@Test
	void statusSvgShownAndHidden() {
		final AsfWindowExample window = new AsfWindowExample(asf);
		final PanelEffectiveView view = all(all(window, AbstractPanelDeviceStatus.class).get(0),
				PanelEffectiveView.class).get(0);

		assertTrue(view.isVisible());
		window.disableStatusSvg();
		assertFalse(view.isVisible());
		window.enableStatusSvg();
		assertTrue(view.isVisible());
	}

	@Test
	void hooksReachEveryTabAndEditOnlyWhenEditable() {
		final AsfWindowExample window = new AsfWindowExample(asf);

		// Three Recorders: one in the information tab, one in the status tab and one in a tab of
		// its own.
		window.setPanel(Recorder.class, AbstractDeviceWindow.TabPanel.INFORMATION);
		window.setPanel(Recorder.class, AbstractDeviceWindow.TabPanel.STATUS);
		window.setPanel(Recorder.class, "Recorder");
		// A panel that cannot be built for the device gets no tab
		window.setPanel(ArticPanel.class, "Not built");
		window.reload();
		window.timer();
		window.edit(true);
		window.help();
		window.grants();
		// Sorting drops the order in which the tabs were visited; three Recorders give reload,
		// timer and edit three times each, and help and grants twice.
		Collections.sort(CALLS);
		// The information panel passes reload, timer and edit on to its child, not help or grants
		assertEquals(List.of("edit", "edit", "edit", "grants", "grants", "help", "help", "reload",
				"reload", "reload", "timer", "timer", "timer"), CALLS);
		// The hooks run one after another on the thread that calls them, the event thread in the
		// client
		assertEquals(Set.of(Thread.currentThread()), THREADS);
		assertFalse(titles(all(window, FlatTabbedPane.class).get(0)).contains("Not built"));

		CALLS.clear();
		// Dropping Edit while keeping Visit and Execute: edit(true) is then expected to reach no
		// panel.
		Shared.setPermissions("Asf", "Visit", "Execute");
		window.edit(true);
		assertEquals(List.of(), CALLS);
	}

	@Test
	void tabSelectionDeselectsTheOldTab() throws Exception {
		final AsfWindowExample window = new AsfWindowExample(asf);
		final FlatTabbedPane tabs = all(window, FlatTabbedPane.class).get(0);

		window.setPanel(Recorder.class, "Recorder");
		// Index 6 is the Recorder tab, after the six tabs the example window builds; moving to 0
		// records its deselection.
		tabs.setSelectedIndex(6);
		tabs.setSelectedIndex(0);
		assertEquals(List.of("selection", "deselection"), CALLS);

		tabs.setSelectedIndex(6);
		CALLS.clear();
		window.setVisible(true);
		// An empty task run with invokeAndWait returns only after the events queued before it have
		// run, so any selection work posted by showing is done before the check.
		SwingUtilities.invokeAndWait(() -> {
		});
		// Expected order: showing reloads first, then the selected Recorder tab is deselected and
		// selected again.
		assertEquals(List.of("reload", "deselection", "selection"), CALLS);
		window.dispose();
	}

	@Test
	void actionsPanelBuildsTheCommandsPanelAndForwardsHooks() {
		AbstractPanelDeviceActions actions = new AbstractPanelDeviceActions(asf, null,
				Recorder.class);
		final FlatTabbedPane tabs = all(actions, FlatTabbedPane.class).get(0);

		assertEquals(List.of("Actions", "Results"), titles(tabs));
		assertInstanceOf(Recorder.class, tabs.getComponentAt(0));
		CALLS.clear();
		hooks(actions);
		// Each hook is forwarded once, in call order; print leaves no entry because Recorder does
		// not record it.
		assertEquals(List.of("reload", "timer", "edit", "help", "grants", "selection",
				"deselection"), CALLS);

		// With ArticPanel the Actions tab is expected to hold no component, and calling every hook
		// must still not throw.
		actions = new AbstractPanelDeviceActions(asf, null, ArticPanel.class);
		assertNull(all(actions, FlatTabbedPane.class).get(0).getComponentAt(0));
		hooks(actions);
	}

	private static void hooks(ArticPanel panel) {
		panel.reload();
		panel.timer();
		panel.edit(true);
		panel.help();
		panel.grants();
		panel.print();
		panel.selection();
		panel.deselection();
	}

	@Test
	void actionButtonsShowTheirPanelsAndSend() {
		final AsfWindowExample window = new AsfWindowExample(asf);
		final PanelCommands panel = all(window, PanelCommands.class).get(0);

		// Flash is a multi-command button with an invisible aspect, so no SVG panel appears; it
		// still sends, which gives the first results row.
		panel.selectButton("Flash");
		assertTrue(all(panel, PanelDeviceCommandsGeneralSvg.class).isEmpty());
		panel.selectButton("Message");
		// Selecting Message leaves Flash selected; the two sends give two rows in both the results
		// and the history, and the results tab is brought forward.
		assertTrue(button(panel, "Flash").isSelected());
		assertEquals(1, all(panel, JSplitPane.class).size());
		assertEquals(2, rows(window, "actions.results"));
		assertEquals(1, ((FlatTabbedPane) panel.getParent()).getSelectedIndex());
		assertEquals(2, rows(window, "device.history"));
		// The picture must equal a drawing of the field's default text after the TEXT prefix.
		assertArrayEquals(drawn("TEXT SLOW DOWN"), pixels(all(panel,
				PanelDeviceCommandsGeneralSvg.class).get(0)));

		panel.selectButton("Blank");
		// A name with no button changes none of the checks below; Blank clears the commands,
		// unselects Message and removes the split pane.
		panel.selectButton("Unknown");
		assertFalse(button(panel, "Message").isSelected());
		assertTrue(button(panel, "Blank").isSelected());
		assertTrue(all(panel, JSplitPane.class).isEmpty());
		assertEquals(1, all(panel, PanelDeviceCommandsGeneralSvg.class).size());
		assertTrue(panel.getDeviceCommands().isEmpty());
	}

	@Test
	void commandsAreLoadedAtConstructionUnlessEmpty() {
		final AsfCommands commands = new AsfCommands();

		// Empty commands select no button; the test expects a non-empty list to be loaded into the
		// buttons and also sent, so it appears first in the history.
		assertFalse(button(new PanelCommands(asf, commands, null, null), "Message").isSelected());
		commands.add("TEXT HELLO");
		assertTrue(button(new PanelCommands(asf, commands, null, null), "Message").isSelected());
		assertEquals(commands, DeviceServer.getHistory(asf).get(0).commands());
	}

	@Test
	void informationShowsGeneralAndDocumentsOnlyForSosInformation() {
		AsfWindowExample window = new AsfWindowExample(asf);
		AbstractPanelDeviceInformation information = all(window,
				AbstractPanelDeviceInformation.class).get(0);

		window.reload();
		// With SosInformation the panel holds General and Documents tabs, the title shows the name
		// and the list shows its two documents.
		assertEquals(List.of("General", "Documents"), titles(all(information,
				FlatTabbedPane.class).get(0)));
		assertEquals("ASF 01", all(information, FlatTitle.class).get(0).getText());
		assertEquals(2, all(information, JList.class).get(0).getModel().getSize());

		// Plain DeviceInformation is expected to produce no nested tabbed pane at all.
		window = new AsfWindowExample(new Asf(new DeviceInformation("ASF 02")));
		information = all(window, AbstractPanelDeviceInformation.class).get(0);
		window.reload();
		assertTrue(all(information, FlatTabbedPane.class).isEmpty());
	}
}
