package org.bukkit.craftbukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the game server, which is also its own scheduler: its worlds by name, and a main
 * that loads the plug-in named by plugin.yml and ticks 20 times a second.
 */
public class CraftServer implements Server, BukkitScheduler
{
	private Map<String, World> worlds = new HashMap<String, World>();
	private long currentTick;
	private List<Task> tasks = new ArrayList<Task>();
	
	private static class Task
	{
		private Runnable runnable;
		private long nextRun;
		private long period;
	}
	
	public CraftServer(String... worldNames)
	{
		for(String name : worldNames)
		{
			//a world is no more than its Spigot part here
			World.Spigot spigot = new World.Spigot(name);
			worlds.put(name, () -> spigot);
		}
	}
	
	/**
	 * Reads plugin.yml from the classpath, creates its main class, hands it this server and its data
	 * folder plugins/<name>/ under pluginsFolder, and enables it.
	 */
	public JavaPlugin loadPlugin(File pluginsFolder) throws Exception
	{
		Map<String, Object> description = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(pluginsFolder, name));
		plugin.onEnable();
		return plugin;
	}
	
	public World getWorld(String name)
	{
		return worlds.get(name);
	}
	
	public BukkitScheduler getScheduler()
	{
		return this;
	}
	
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period)
	{
		Task task = new Task();
		task.runnable = runnable;
		task.nextRun = currentTick + delay;
		task.period = period;
		tasks.add(task);
		return tasks.size();
	}
	
	//one server tick: runs each task that is due
	public void tick()
	{
		for(Task task : tasks)
		{
			if(task.nextRun == currentTick)
			{
				task.nextRun += task.period;
				task.runnable.run();
			}
		}
		currentTick++;
	}
	
	//arguments: [ticks] [world names...]
	public static void main(String[] args) throws Exception
	{
		//one line a log record, named after its logger
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		CraftServer server = new CraftServer(args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[] {"world"});
		server.loadPlugin(new File("plugins"));
		
		for(int tick = args.length > 0 ? Integer.parseInt(args[0]) : 100; tick > 0; tick--)
		{
			server.tick();
			Thread.sleep(50);
		}
	}
}
