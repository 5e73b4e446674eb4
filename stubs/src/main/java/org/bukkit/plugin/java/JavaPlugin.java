package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server API's plug-in base class: the server, a logger named after the plug-in,
 * and config.yml in its data folder.
 */
public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private Logger logger;
	private File dataFolder;
	private FileConfiguration config;
	
	//the server hands these over before onEnable
	public void init(Server server, String name, File dataFolder)
	{
		this.server = server;
		this.logger = Logger.getLogger(name);
		this.dataFolder = dataFolder;
	}
	
	public void onEnable()
	{
	}
	
	//copies the embedded config.yml into the data folder when none is there
	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		
		if(!file.exists())
		{
			dataFolder.mkdirs();
			
			try(InputStream embedded = getClass().getResourceAsStream("/config.yml"))
			{
				Files.copy(embedded, file.toPath());
			}catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}
	
	//loads the data folder's config.yml on the first call
	public FileConfiguration getConfig()
	{
		if(config == null)
		{
			// A missing file throws here; Bukkit instead gives an empty config with the embedded
			// one as defaults.
			try(InputStream in = new FileInputStream(new File(dataFolder, "config.yml")))
			{
				config = new FileConfiguration(new Yaml().load(in));
			}catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
	
	//------------------Properties------------------
	public Server getServer()
	{
		return server;
	}
	
	public Logger getLogger()
	{
		return logger;
	}
}
