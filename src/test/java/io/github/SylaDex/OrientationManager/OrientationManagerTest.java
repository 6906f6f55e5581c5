/*
 * Exercises the OrientationManager plug-in through the stub Server instead of a real game server.
 * Before each test, a new Server on a fresh temporary folder loads and enables the plug-in from
 * plugin.yml on the test class path, and Steve joins. Commands are sent as chat lines, and
 * placements run the plug-in's handlers and then its scheduled tasks. config() reads config.yml as
 * text, so tests can check saved state.
 */
package io.github.SylaDex.OrientationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OrientationManagerTest {

	/**
	 * This must match the usage text plugin.yml gives the orient command, which the stub Command
	 * sends whenever the executor returns false.
	 */
	private static final String USAGE = "/orient [help [page]|reload|log [all]|quarts|hay|slab [top|bottom]|piston|reset]";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;
	private Player steve;
	private File configFile;

	@Before
	public void start() throws Exception{
		server = new Server(folder.getRoot());
		server.load(getClass().getClassLoader());
		steve = server.player("Steve");
		configFile = new File(folder.getRoot(), "plugins/OrientationManager/config.yml");
	}

	/** Runs a command and returns the last message it sent. */
	private String say(Player player, String line){
		server.dispatch(player, line);
		// A command that sends nothing makes this throw IndexOutOfBoundsException, because
		// messages is then empty.
		return player.messages.get(player.messages.size() - 1);
	}

	private int place(Material material, int data) throws Exception{
		// Server.place runs the scheduler's tick before returning, so the data read here includes
		// changes the plug-in delayed to the next tick.
		return server.place(steve, material, data).getData();
	}

	private String config() throws Exception{
		return new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void enableWritesConfigAndInfoNamesPluginYml() throws Exception{
		assertTrue(configFile.exists());
		server.dispatch(steve, "/orientation");
		List<String> info = steve.messages;
		assertTrue(info.get(0).endsWith("OrientationManager"));
		// The info lines checked are 0, 2 and 3: name, version and author.
		assertTrue(info.get(2).endsWith("1.0"));
		assertTrue(info.get(3).endsWith("Morrow"));
		server.stop();
	}

	@Test
	public void helpPagesAndUnknownPage(){
		assertTrue(say(steve, "/orient help").endsWith("Change Quarts pillar Orientation"));
		assertTrue(say(steve, "/orient help 1").endsWith("Change Quarts pillar Orientation"));
		assertTrue(say(steve, "/orient help 2").endsWith("Reset all Orientation changes"));
		assertEquals(USAGE, say(steve, "/orient help 3"));
	}

	@Test
	public void unmatchedFormsGetUsage(){
		assertEquals(USAGE, say(steve, "/orient foo"));
		assertEquals(USAGE, say(steve, "/orient log x"));
	}

	@Test
	public void reloadIsForOpsAndConsoleAndRereadsHandEdit() throws Exception{
		say(steve, "/orient hay");
		assertTrue(say(server.player("Alex"), "/orient reload").endsWith("You do not have Permission to perform this command"));
		// Removing Steve from the hay list by hand means a re-read file makes the next toggle add
		// him again; without the re-read it would remove him.
		Files.write(configFile.toPath(), config().replace("hay:\n  - Steve", "hay: []").getBytes(StandardCharsets.UTF_8));
		steve.setOp(true);
		assertTrue(say(steve, "/orient reload").endsWith("Reload Complete"));
		assertTrue(say(steve, "/orient hay").endsWith("Hay is now placing Vertically"));
		final List<String> messages = new ArrayList<String>();
		CommandSender console = new CommandSender(){
			public void sendMessage(String message){ messages.add(message); }
			public String getName(){ return "CONSOLE"; }
			public boolean hasPermission(String permission){ return true; }
		};
		// Command.execute is called directly because dispatch only takes a Player.
		server.getCommand("orient").execute(console, "orient", new String[]{"reload"});
		server.getCommand("orient").execute(console, "orient", new String[]{"help"});
		assertEquals("§cReload Complete", messages.get(0));
		assertTrue(messages.get(messages.size() - 1).endsWith("Change Quarts pillar Orientation"));
	}

	@Test
	public void togglesAreSavedAndSurviveRestart() throws Exception{
		say(steve, "/orient log");
		say(steve, "/orient slab top");
		assertTrue(say(steve, "/orient slab bottom").endsWith("Slabs are now placing on the Bottom half"));
		assertTrue(config().contains("log:\n  - Steve\n"));
		// Choosing bottom after top leaves the top list empty, so a player sits in at most one
		// slab list.
		assertTrue(config().contains("slabtop: []\n  slabbottom:\n  - Steve\n"));
		server.stop();
		// start builds a new Server on the same folder, so Steve's log setting can only come from
		// the saved file.
		start();
		assertTrue(say(steve, "/orient log").endsWith("Logs are now placing normally"));
	}

	@Test
	public void logsStandUprightOrShowBarkThenTurnOff() throws Exception{
		say(steve, "/orient log");
		assertEquals(2, place(Material.LOG, 6));
		assertEquals(1, place(Material.LOG_2, 9));
		say(steve, "/orient log all");
		assertEquals(14, place(Material.LOG, 6));
		// A plain log toggle after "log all" turns logs off rather than going back to upright
		// mode.
		say(steve, "/orient log");
		assertEquals(6, place(Material.LOG, 6));
	}

	@Test
	public void quartzHayAndPistons() throws Exception{
		say(steve, "/orient quarts");
		assertEquals(2, place(Material.QUARTZ_BLOCK, 3));
		assertEquals(1, place(Material.QUARTZ_BLOCK, 1));
		say(steve, "/orient hay");
		assertEquals(0, place(Material.HAY_BLOCK, 8));
		say(steve, "/orient piston");
		assertEquals(6, place(Material.PISTON_BASE, 3));
		// Alex never toggled hay, so settings are kept per player.
		assertEquals(8, server.place(server.player("Alex"), Material.HAY_BLOCK, 8).getData());
	}

	@Test
	public void slabsTopBottomAndClear() throws Exception{
		say(steve, "/orient slab top");
		assertEquals(11, place(Material.STEP, 3));
		say(steve, "/orient slab bottom");
		assertEquals(3, place(Material.WOOD_STEP, 11));
		// Slab with no side clears both slab settings.
		say(steve, "/orient slab");
		assertEquals(11, place(Material.WOOD_STEP, 11));
	}

	@Test
	public void resetDropsEveryToggle() throws Exception{
		say(steve, "/orient hay");
		say(steve, "/orient piston");
		assertTrue(say(steve, "/orient reset").endsWith("All Orientation Changes have been Reset"));
		assertEquals(8, place(Material.HAY_BLOCK, 8));
		assertEquals(3, place(Material.PISTON_STICKY_BASE, 3));
		// Reset is written to config.yml straight away.
		assertTrue(config().contains("hay: []\n"));
	}
}
