/*
 * Lets each player switch on fixed orientations for logs, quartz blocks, hay, pistons and slabs.
 * Settings are kept in the plugin configuration as seven string lists of player names under
 * orient.*. orientate, called from the command executor, toggles a name in those lists and saves
 * config.yml. onBlockPlace reads the same lists on each placement, and when the placer is listed
 * and the block type matches, it schedules a main-thread task that rewrites the block's legacy
 * data value.
 */
package io.github.SylaDex.OrientationManager;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class OrientationManager extends JavaPlugin implements Listener{

	public FileConfiguration userConfig = null;
	public File ConfigFile = null;
	
	@Override
	public void onEnable(){
		// The command orient must be declared in plugin.yml, or getCommand returns null here.
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		getCommand("orient").setExecutor(new OrientationCMDExec(this));
		FileConfiguration config = this.getConfig();
		// Defaults are declared for only four of the seven list paths; orientate writes all seven
		// whenever it runs.
		config.addDefault("orient.log", null);
		config.addDefault("orient.quarts", null);
		config.addDefault("orient.hay", null);
		config.addDefault("orient.slab", null);
		config.options().copyDefaults();
		saveConfig();
		this.getLogger().info("Orientation Manager has been enabled... huzzah!");
	}
	
	@Override
	public void onDisable(){
		this.getLogger().info("Orientation Manager has been disabled *sad face*");
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event){
		// Declared final so the anonymous Runnables below can capture it; each task then acts on
		// this block once the scheduler runs it.
		final Block block = event.getBlockPlaced();			
		// Data values are changed in a scheduled task, after the placement has been applied
		if(this.getConfig().getStringList("orient.log").contains(event.getPlayer().getName())){
			if(block.getType() == Material.LOG || block.getType() == Material.LOG_2){
				Bukkit.getScheduler().scheduleSyncDelayedTask(this,
					new Runnable() {
				        public void run() {
				          	// % 4 keeps the two low bits, which hold the wood variant, and clears
				          	// the axis bits to give an upright log, for example data 6 becomes 2.
				          	block.setData((byte)(block.getData() % 4));
				        }
				    });
			}
		}
		if(this.getConfig().getStringList("orient.logall").contains(event.getPlayer().getName())){
			if(block.getType() == Material.LOG || block.getType() == Material.LOG_2){
				Bukkit.getScheduler().scheduleSyncDelayedTask(this,
					new Runnable() {
				        public void run() {
				          	// Keeps the wood variant and sets both axis bits, the form the logall
				          	// message calls bark on all sides, for example data 6 becomes 6 % 4 +
				          	// 12 = 14.
				          	block.setData((byte)(block.getData() % 4 +12));
				        }
				    });
			}
		}
		if(this.getConfig().getStringList("orient.quarts").contains(event.getPlayer().getName())){
			if(block.getType() == Material.QUARTZ_BLOCK){
				Bukkit.getScheduler().scheduleSyncDelayedTask(this,
					new Runnable() {
				        public void run() {
				          	// Only data 3 and 4 are rewritten to 2, the orientation the toggle
				          	// message calls vertical; any other quartz data is left as placed.
				          	if(block.getData() == 3 || block.getData() == 4){
				          		block.setData((byte)2);
				          	}
				        }
				    });
			}
		}
		if(this.getConfig().getStringList("orient.hay").contains(event.getPlayer().getName())){
			if(block.getType() == Material.HAY_BLOCK){
				Bukkit.getScheduler().scheduleSyncDelayedTask(this,
					new Runnable() {
				        public void run() {
				          	// Data 0 is the upright hay bale, matching the "placing Vertically"
				          	// message.
				          	block.setData((byte)0);
				        }
				    });
			}
		}
		if(this.getConfig().getStringList("orient.piston").contains(event.getPlayer().getName())){
			if(block.getType() == Material.PISTON_BASE || block.getType() == Material.PISTON_STICKY_BASE){
				Bukkit.getScheduler().scheduleSyncDelayedTask(this,
					new Runnable() {
				        public void run() {
				          	// Data 6 is written whichever way the player faced; the toggle message
				          	// describes the result as heads on all sides.
				          	block.setData((byte)6);
				        }
				    });
			}
		}
		if(this.getConfig().getStringList("orient.slabbottom").contains(event.getPlayer().getName())){
			if(block.getType() == Material.STEP || block.getType() == Material.WOOD_STEP){
				Bukkit.getScheduler().scheduleSyncDelayedTask(this,
					new Runnable() {
				        public void run() {
				          	// Bit 8 marks an upper-half slab. % 8 clears it and keeps the slab
				          	// material, so 9 becomes 1, and values 0 to 7 are already bottom slabs
				          	// and stay unchanged.
				          	if(block.getData() >= 8){
				          		block.setData((byte)(block.getData() % 8));
				          	}
				        }
				    });
				
				
			}
		}
		if(this.getConfig().getStringList("orient.slabtop").contains(event.getPlayer().getName())){
			if(block.getType() == Material.STEP || block.getType() == Material.WOOD_STEP){
				Bukkit.getScheduler().scheduleSyncDelayedTask(this,
					new Runnable() {
				        public void run() {
				          	// Values 0 to 7 are bottom slabs and get bit 8 added, so 1 becomes 9;
				          	// values of 8 or more are already top slabs and stay unchanged.
				          	if(block.getData() <= 7){
				          		block.setData((byte)(block.getData()+8));
				          	}
				        }
				    });
				
				
			}
		}
	}
	
	/**
	 * Toggles one setting for playerName. All seven lists are read, changed in memory, written
	 * back and saved on every call. An unknown action changes nothing but still saves.
	 */
	public void orientate(String action, String playerName, CommandSender sender){
		// An absent path reads as an empty list, so a setting that has never been saved counts as
		// off for every player.
		List<String> log = this.getConfig().getStringList("orient.log");
		List<String> logAll = this.getConfig().getStringList("orient.logall");
		List<String> quarts = this.getConfig().getStringList("orient.quarts");
		List<String> hay = this.getConfig().getStringList("orient.hay");
		List<String> slabTop = this.getConfig().getStringList("orient.slabtop");
		List<String> slabBottom = this.getConfig().getStringList("orient.slabbottom");
		List<String> piston = this.getConfig().getStringList("orient.piston");
		// The plain log action turns off whichever log mode the player has, so it also cancels
		// logall. Only when neither list holds the name does it add the name to log.
		if(action.equals("log")){
			if(log.contains(playerName)){
				log.remove(playerName);
				sender.sendMessage(ChatColor.AQUA +"Logs are now placing normally");
			}
			else if(logAll.contains(playerName)){
				logAll.remove(playerName);
				sender.sendMessage(ChatColor.AQUA +"Logs are now placing normally");
			}
			else{
				
				log.add(playerName);
				sender.sendMessage(ChatColor.AQUA +"Logs are now placing vertically");
			}
		}
		// Only the logall action enters here, because the key "log" does not contain "logall".
		// Switching logall on first drops the name from log.
		if(action.contains("logall")){			
			if(logAll.contains(playerName)){
				logAll.remove(playerName);
				sender.sendMessage(ChatColor.AQUA +"Logs are now placing normally");
			}
			else{
				if(log.contains(playerName)){
					log.remove(playerName);	
				}
				logAll.add(playerName);
				sender.sendMessage(ChatColor.AQUA +"Logs are now placing with bark on all sides");
			}
		}
		if(action.equals("quarts")){
			if(quarts.contains(playerName)){
				quarts.remove(playerName);
				sender.sendMessage(ChatColor.AQUA +"Quarts Pillars are now placing normally");
			}
			else{
				quarts.add(playerName);
				sender.sendMessage(ChatColor.AQUA +"Quarts Pillars are now placing vertically");
			}
		}
		if(action.equals("hay")){
			if(hay.contains(playerName)){
				hay.remove(playerName);
				sender.sendMessage(ChatColor.AQUA +"Hay is now placing normally");
			}
			else{
				hay.add(playerName);
				sender.sendMessage(ChatColor.AQUA +"Hay is now placing Vertically");
			}
		}
		if(action.equals("slabtop")){
			if(slabTop.contains(playerName)){
				slabTop.remove(playerName);
				sender.sendMessage(ChatColor.AQUA +"Slabs are now placing normally");
			}
			else{
				// Turning one slab half on removes the name from the other list, so at most one of
				// the two holds it.
				if(slabBottom.contains(playerName)){
					slabBottom.remove(playerName);
				}
				slabTop.add(playerName);				
				sender.sendMessage(ChatColor.AQUA +"Slabs are now placing on the Top half");		
			}
		}
		if(action.equals("slabbottom")){
			if(slabBottom.contains(playerName)){
				slabBottom.remove(playerName);
				sender.sendMessage(ChatColor.AQUA +"Slabs are now placing normally");
			}
			else{
				if(slabTop.contains(playerName)){
					slabTop.remove(playerName);
				}
				slabBottom.add(playerName);	
				sender.sendMessage(ChatColor.AQUA +"Slabs are now placing on the Bottom half");
			}
		}
		// The slab action only removes the name and never adds it, and it reports normal placement
		// even if neither list held the name.
		if(action.equals("slab")){
			if(slabBottom.contains(playerName)){
				slabBottom.remove(playerName);
			}
			if(slabTop.contains(playerName)){
				slabTop.remove(playerName);
			}		
			sender.sendMessage(ChatColor.AQUA +"Slabs are now placing normally");
			sender.sendMessage(ChatColor.AQUA +"Type /orient slab [top/bottom] to lock slab orientation");
		}
		if(action.equals("piston")){
			if(piston.contains(playerName)){
				piston.remove(playerName);
				sender.sendMessage(ChatColor.AQUA +"Pistons are now placing normally");
			}
			else{
				piston.add(playerName);
				sender.sendMessage(ChatColor.AQUA +"Pistons are now placed with all sides as Heads");
			}
		}
		// Removing a name that is absent changes nothing, so clear works from any state. Names are
		// added only when absent, so one remove per list is enough.
		if(action.equals("clear")){
			log.remove(playerName);
			quarts.remove(playerName);
			hay.remove(playerName);
			slabTop.remove(playerName);
			slabBottom.remove(playerName);
			logAll.remove(playerName);
			piston.remove(playerName);
			sender.sendMessage(ChatColor.AQUA + "All Orientation Changes have been Reset");
		}
		
		// All seven lists are written back and saved whatever the action was, so settings survive
		// a restart and a reload.
		this.getConfig().set("orient.log", log);
		this.getConfig().set("orient.quarts",quarts);
		this.getConfig().set("orient.hay", hay);
		this.getConfig().set("orient.slabtop", slabTop);
		this.getConfig().set("orient.slabbottom", slabBottom);
		this.getConfig().set("orient.logall", logAll);
		this.getConfig().set("orient.piston", piston);
		saveConfig();
	}
}
