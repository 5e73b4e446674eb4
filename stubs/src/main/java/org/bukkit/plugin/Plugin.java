package org.bukkit.plugin;

/**
 * Stand-in for the server API's Plugin: the type the scheduler takes.
 */
public interface Plugin
{
}
