package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's Server, and a small host that loads one plug-in from its plugin.yml,
 * runs its commands for players and fires block placements. Its main reads console lines:
 * "op NAME", "NAME /command args", "NAME place MATERIAL DATA" and "stop".
 */
public class Server {

	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, String> permissionDefaults = new HashMap<String, String>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private JavaPlugin plugin;

	/** A server whose plug-ins keep their data under folder/plugins/. */
	public Server(File folder){
		this.folder = folder;
		Bukkit.server = this;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public BukkitScheduler getScheduler(){
		return scheduler;
	}

	public Command getCommand(String name){
		return commands.get(name.toLowerCase());
	}

	/** Reads plugin.yml from loader, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception{
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> commandValues = (Map<String, Map<String, Object>>)yml.get("commands");
		for(Map.Entry<String, Map<String, Object>> entry : commandValues.entrySet()){
			Command command = new Command(entry.getKey(), String.valueOf(entry.getValue().get("usage")));
			commands.put(entry.getKey().toLowerCase(), command);
			for(Object alias : (List<Object>)entry.getValue().get("aliases")){
				commands.put(String.valueOf(alias).toLowerCase(), command);
			}
		}
		Map<String, Map<String, Object>> permissionValues = (Map<String, Map<String, Object>>)yml.get("permissions");
		for(Map.Entry<String, Map<String, Object>> entry : permissionValues.entrySet()){
			permissionDefaults.put(entry.getKey(), String.valueOf(entry.getValue().get("default")));
		}
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		plugin = (JavaPlugin)loader.loadClass(String.valueOf(yml.get("main"))).newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
		return plugin;
	}

	/** The player of that name, who joins when first named. */
	public Player player(String name){
		if(!players.containsKey(name)){
			players.put(name, new Player(name, permissionDefaults));
		}
		return players.get(name);
	}

	/** Runs a command line such as "/orient log all" for player. */
	public void dispatch(Player player, String line){
		String[] words = line.replaceFirst("^/", "").trim().split(" +");
		Command command = getCommand(words[0]);
		if(command == null){
			player.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** player places a block; the handlers run, then the tasks they scheduled, as the next tick. */
	public Block place(Player player, Material material, int data) throws Exception{
		Block block = new Block(material, (byte)data);
		pluginManager.callEvent(new BlockPlaceEvent(block, player));
		scheduler.tick();
		return block;
	}

	public void stop(){
		plugin.onDisable();
	}

	/** Loads the plug-in jar named by args[0] and reads console lines until stop. */
	public static void main(String[] args) throws Exception{
		Server server = new Server(new File("."));
		server.load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()){
			String[] words = line.trim().split(" +");
			try{
				if(words[0].equals("op")){
					server.player(words[1]).setOp(true);
				}
				else if(words[1].startsWith("/")){
					server.dispatch(server.player(words[0]), line.trim().split(" +", 2)[1]);
				}
				else if(words[1].equals("place")){
					Block block = server.place(server.player(words[0]), Material.valueOf(words[2]), Integer.parseInt(words[3]));
					System.out.println(words[0] + " placed " + block.getType() + " " + block.getData());
				}
				else{
					System.out.println("Unknown line: " + line);
				}
			}
			catch(Exception e){
				System.out.println("Cannot run \"" + line + "\": " + e);
			}
		}
		server.stop();
	}
}
