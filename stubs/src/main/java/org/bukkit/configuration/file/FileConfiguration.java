package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's FileConfiguration: a YAML file as nested maps, read and written by
 * dotted paths such as orient.log.
 */
public class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new HashMap<String, Object>();
	private boolean copyDefaults;

	/** Stand-in for Bukkit's FileConfigurationOptions. */
	public class Options {
		public boolean copyDefaults(){
			return copyDefaults;
		}
	}

	/** Reads file, or starts empty when it does not exist. */
	public static FileConfiguration load(File file) throws IOException{
		FileConfiguration config = new FileConfiguration();
		if(file.exists()){
			InputStream in = new FileInputStream(file);
			try{
				Map<String, Object> values = new Yaml().load(in);
				if(values != null){
					config.root = values;
				}
			}
			finally{
				in.close();
			}
		}
		return config;
	}

	public void save(File file) throws IOException{
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Writer out = new FileWriter(file);
		try{
			new Yaml(options).dump(root, out);
		}
		finally{
			out.close();
		}
	}

	public Options options(){
		return new Options();
	}

	/** A value for path that reads fall back to while the file holds none. */
	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}

	/** A new list of the values at path, empty when there is no list. */
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if(value instanceof List){
			for(Object item : (List<?>)value){
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/** Puts value at path, making the maps on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for(int i = 0; i < keys.length - 1; i++){
			if(!(map.get(keys[i]) instanceof Map)){
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>)map.get(keys[i]);
		}
		if(value == null){
			map.remove(keys[keys.length - 1]);
		}
		else{
			map.put(keys[keys.length - 1], value);
		}
	}

	private Object get(String path){
		Object value = root;
		for(String key : path.split("\\.")){
			if(!(value instanceof Map)){
				return defaults.get(path);
			}
			value = ((Map<?, ?>)value).get(key);
		}
		return value == null ? defaults.get(path) : value;
	}
}
