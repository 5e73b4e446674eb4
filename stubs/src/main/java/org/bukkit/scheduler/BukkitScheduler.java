package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the server API's scheduler: the member the plug-in calls.
 */
public interface BukkitScheduler
{
	//runs the task first after delay ticks, then every period ticks; returns the task's id
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
}
