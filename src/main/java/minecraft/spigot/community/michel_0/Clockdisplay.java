/*
 * Loads every clock listed under the "clocks" config section when the plugin is enabled, and
 * starts a repeating Display task for each valid one. Each entry is checked in a fixed order:
 * hour, minute and second hand strings, then the radius value, the Clock built from the location
 * string, and the interval. The first failure logs the clock id with its reason and skips only
 * that clock.
 */
package minecraft.spigot.community.michel_0;

import org.bukkit.plugin.java.JavaPlugin;

public class Clockdisplay extends JavaPlugin 
{
	@Override
	public void onEnable()
	{
		//write the default config if none exists yet
		saveDefaultConfig();
		
		// getKeys(false) returns only direct children, so each key is one clock id used to build
		// the "clocks.<id>.*" paths below.
		for(String id : getConfig().getConfigurationSection("clocks").getKeys(false))
		{			
			Clockhand hour = new Clockhand(getConfig().getString("clocks." + id + ".particle-hour"));
			
			//error at hour
			if(hour.getStatus() != Clockhand.StatusH.Initialized)
			{
				getLogger().info("Can't load clock \"" + id + "\", error at hourhand: " + hour.getStatus().getStatusMessage());
				continue;
			}
			
			Clockhand minute = new Clockhand(getConfig().getString("clocks." + id + ".particle-minute"));
			
			//error at minute
			if(minute.getStatus() != Clockhand.StatusH.Initialized)
			{
				getLogger().info("Can't load clock \"" + id + "\", error at minutehand: " + minute.getStatus().getStatusMessage());
				continue;
			}
			
			Clockhand second = new Clockhand(getConfig().getString("clocks." + id + ".particle-second"));
			
			//error at second
			if(second.getStatus() != Clockhand.StatusH.Initialized)
			{
				getLogger().info("Can't load clock \"" + id + "\", error at secondhand: " + second.getStatus().getStatusMessage());
				continue;
			}
			
			int diameter;
			
			try
			{
				// The "radius" key becomes the Clock's diameter. A missing key makes getString
				// return null, which Integer.parseInt also rejects with NumberFormatException, so
				// it is logged like a non-number.
				diameter = Integer.parseInt(getConfig().getString("clocks." + id + ".radius"));
			}catch(NumberFormatException e)
			{
				//diameter is not a number
				getLogger().info("Can't load clock \"" + id + "\", provided value for diameter is not a valid number.");
				continue;
			}
			
			Clock clock = new Clock(this, id, hour, minute, second, getConfig().getString("clocks." + id + ".location"), diameter);
			
			//error at clock
			if(clock.getStatus() != Clock.StatusC.Initialized)
			{
				getLogger().info("Can't load clock \"" + id + "\", error: " + clock.getStatus().getStatusMessage());
				continue;
			}else
			{
				try
				{
					// The interval is parsed inside the argument list, so a bad value throws
					// before anything is scheduled. Delay 0 draws on the next tick, and the period
					// is in server ticks (20 is about one second).
					getServer().getScheduler().scheduleSyncRepeatingTask(this, new Display(clock), 0, Integer.parseInt(getConfig().getString("clocks." + id + ".interval")));
					continue;
				}catch(NumberFormatException e)
				{
					getLogger().info("Can't load clock\"" + id + "\", provided value for interval is not a valid number.");
					continue;
				}
			}
		}
	}
}
