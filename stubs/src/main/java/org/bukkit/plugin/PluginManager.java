package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's PluginManager: finds @EventHandler methods and calls them for events. */
public class PluginManager {

	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1){
				handlers.add(new Object[]{listener, method});
			}
		}
	}

	/** Calls each registered handler whose parameter is the event's class. */
	public void callEvent(Object event) throws Exception{
		for(Object[] handler : handlers){
			Method method = (Method)handler[1];
			if(method.getParameterTypes()[0] == event.getClass()){
				method.invoke(handler[0], event);
			}
		}
	}
}
