package org.bukkit.plugin;

import java.util.Map;

/** Stand-in for Bukkit's PluginDescriptionFile: the values read from plugin.yml. */
public class PluginDescriptionFile {

	private final Map<String, Object> values;

	public PluginDescriptionFile(Map<String, Object> values){
		this.values = values;
	}

	public String getName(){
		return String.valueOf(values.get("name"));
	}

	/**
	 * A missing key gives the text "null" here; Bukkit returns null.
	 */
	public String getDescription(){
		return String.valueOf(values.get("description"));
	}

	public String getVersion(){
		return String.valueOf(values.get("version"));
	}
}
