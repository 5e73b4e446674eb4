package org.bukkit.configuration;

import java.util.Set;

/**
 * Stand-in for the server API's ConfigurationSection: the member the plug-in calls on it.
 */
public interface ConfigurationSection
{
	//the direct child keys in file order when deep is false
	public Set<String> getKeys(boolean deep);
}
