// Stand-in for the Bukkit API: YAML values read by dotted path; a section is a configuration too.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FileConfiguration{
	private final Map<?,?> map;

	public FileConfiguration(Map<?,?> map){
		this.map = map;
	}

	// Keys are compared as text, so id.items.276 finds the numeric key 276.
	private Object get(String path){
		Object o = map;
		for(String k:path.split("\\.")){
			Object v = null;
			if(o instanceof Map){
				for(Map.Entry<?,?> e:((Map<?,?>)o).entrySet()){
					if(String.valueOf(e.getKey()).equals(k)){
						v = e.getValue();
					}
				}
			}
			o = v;
		}
		return o;
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path){
		Object o = get(path);
		return o instanceof Number?((Number)o).intValue():0;
	}

	public String getString(String path){
		Object o = get(path);
		return o==null?null:String.valueOf(o);
	}

	public List<String> getStringList(String path){
		List<String> list = new ArrayList<>();
		Object o = get(path);
		if(o instanceof List){
			for(Object s:(List<?>)o){
				list.add(String.valueOf(s));
			}
		}
		return list;
	}

	// Bukkit's serialized item: type, optional amount, and meta with display-name and lore.
	@SuppressWarnings("unchecked")
	public ItemStack getItemStack(String path){
		// A missing path throws a NullPointerException here, whereas Bukkit gives null.
		FileConfiguration c = getConfigurationSection(path);
		ItemStack is = new ItemStack(Material.valueOf(c.getString("type")));
		if(c.get("amount")!=null){
			is.setAmount(c.getInt("amount"));
		}
		if(c.get("meta")!=null){
			is.setItemMeta(new ItemMeta(c.getString("meta.display-name"),(List<String>)c.get("meta.lore")));
		}
		return is;
	}

	public FileConfiguration getConfigurationSection(String path){
		Object o = get(path);
		return o instanceof Map?new FileConfiguration((Map<?,?>)o):null;
	}

	/**
	 * deep is ignored and only top-level keys come back; in Bukkit, true also adds nested keys.
	 */
	public Set<String> getKeys(boolean deep){
		Set<String> keys = new LinkedHashSet<>();
		for(Object k:map.keySet()){
			keys.add(String.valueOf(k));
		}
		return keys;
	}
}
