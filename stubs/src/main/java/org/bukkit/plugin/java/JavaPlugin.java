package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for Bukkit's JavaPlugin: what a plug-in gets from the server that loaded it. */
public class JavaPlugin {

	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	/** Called by the server before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder){
		this.server = server;
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public Server getServer(){
		return server;
	}

	public Command getCommand(String name){
		return server.getCommand(name);
	}

	public PluginDescriptionFile getDescription(){
		return description;
	}

	/**
	 * Bukkit gives a plug-in logger that prefixes messages; this one is plain.
	 */
	public Logger getLogger(){
		return Logger.getLogger(description.getName());
	}

	/** Loads config.yml from the data folder on first use. */
	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}

	/**
	 * Unlike Bukkit, this takes no defaults from a config.yml inside the plug-in jar.
	 */
	public void reloadConfig(){
		try{
			config = FileConfiguration.load(configFile);
		}
		catch(IOException e){
			getLogger().log(Level.SEVERE, "Could not load " + configFile, e);
			config = new FileConfiguration();
		}
	}

	public void saveConfig(){
		try{
			getConfig().save(configFile);
		}
		catch(IOException e){
			getLogger().log(Level.SEVERE, "Could not save " + configFile, e);
		}
	}

	public void onEnable(){
	}

	public void onDisable(){
	}
}
