package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for Bukkit's Bukkit: static access to the running server. */
public final class Bukkit {

	static Server server;

	public static BukkitScheduler getScheduler(){
		return server.getScheduler();
	}
}
