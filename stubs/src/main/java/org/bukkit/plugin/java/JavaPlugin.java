// Stand-in for the Bukkit API: a plug-in with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin{
	private Server server;
	private File folder;
	private FileConfiguration cfg;

	// The server hands on itself and the data folder before onLoad().
	public void init(Server server,File folder){
		this.server = server;
		this.folder = folder;
	}

	public Server getServer(){
		return server;
	}

	public void onLoad(){
	}

	public void onEnable(){
	}

	public boolean onCommand(CommandSender sender,Command command,String label,String[] args){
		return false;
	}

	public void saveDefaultConfig(){
		File f = new File(folder,"config.yml");
		if(!f.exists()){
			folder.mkdirs();
			try(InputStream in = getClass().getResourceAsStream("/config.yml")){
				Files.copy(in,f.toPath());
			}catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig(){
		if(cfg==null){
			reloadConfig();
		}
		return cfg;
	}

	// Reads the file into a new object, which getConfig() gives from then on.
	public void reloadConfig(){
		try(Reader r = Files.newBufferedReader(new File(folder,"config.yml").toPath())){
			cfg = new FileConfiguration(new Yaml().load(r));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
