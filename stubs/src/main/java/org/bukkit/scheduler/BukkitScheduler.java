package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's BukkitScheduler: tasks wait for the next tick, which the server runs. */
public class BukkitScheduler {

	private final List<Runnable> queue = new ArrayList<Runnable>();

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task){
		queue.add(task);
	}

	/** Runs the queued tasks in the order they were scheduled. */
	public void tick(){
		while(!queue.isEmpty()){
			queue.remove(0).run();
		}
	}
}
