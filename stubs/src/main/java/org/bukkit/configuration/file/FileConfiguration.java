package org.bukkit.configuration.file;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Stand-in for the server API's FileConfiguration: one loaded YAML map, read by dotted paths.
 */
public class FileConfiguration implements ConfigurationSection
{
	private Object values;
	
	public FileConfiguration(Object values)
	{
		this.values = values;
	}
	
	//null when the path holds no section
	public ConfigurationSection getConfigurationSection(String path)
	{
		Object value = get(path);
		return value instanceof Map ? new FileConfiguration(value) : null;
	}
	
	/**
	 * deep is ignored; Bukkit also lists nested paths when it is true.
	 */
	public Set<String> getKeys(boolean deep)
	{
		Set<String> keys = new LinkedHashSet<String>();
		
		for(Object key : ((Map<?, ?>) values).keySet())
		{
			keys.add(String.valueOf(key));
		}
		return keys;
	}
	
	//any value's text, or null
	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	private Object get(String path)
	{
		Object value = values;
		
		for(String key : path.split("\\."))
		{
			Object child = null;
			
			if(value instanceof Map)
			{
				//keys such as 1 are read as numbers, so they are matched by their text
				for(Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
				{
					if(String.valueOf(entry.getKey()).equals(key))
					{
						child = entry.getValue();
					}
				}
			}
			value = child;
		}
		return value;
	}
}
