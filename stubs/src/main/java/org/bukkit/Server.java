package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the server API's Server: the members the plug-in calls.
 */
public interface Server
{
	//null for an unknown name
	public World getWorld(String name);
	
	public BukkitScheduler getScheduler();
}
