package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the server API's World: its Spigot part draws nothing, but prints one line a
 * particle and keeps the lines for tests to read.
 */
public interface World
{
	public Spigot spigot();
	
	public class Spigot
	{
		private String worldName;
		
		/**
		 * Every particle line played in this world, oldest first.
		 */
		public final List<String> particles = new ArrayList<String>();
		
		public Spigot(String worldName)
		{
			this.worldName = worldName;
		}
		
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius)
		{
			String line = String.format(Locale.ROOT, "particle %s %s %.2f %.2f %.2f id=%d data=%d offset=%s,%s,%s speed=%s count=%d radius=%d",
					effect, worldName, location.getX(), location.getY(), location.getZ(), id, data, offsetX, offsetY, offsetZ, speed, particleCount, radius);
			System.out.println(line);
			particles.add(line);
		}
	}
}
