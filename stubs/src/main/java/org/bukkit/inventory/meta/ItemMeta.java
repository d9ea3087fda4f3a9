// Stand-in for the Bukkit API: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemMeta{
	private final String name;
	private List<String> lore;

	public ItemMeta(String name,List<String> lore){
		this.name = name;
		this.lore = lore;
	}

	public ItemMeta copy(){
		return new ItemMeta(name,lore==null?null:new ArrayList<>(lore));
	}

	public String getDisplayName(){
		return name;
	}

	/**
	 * Returns the stored list itself, whereas Bukkit's gives a copy.
	 */
	public List<String> getLore(){
		return lore;
	}

	public void setLore(List<String> lore){
		this.lore = lore;
	}

	@Override
	public boolean equals(Object o){
		return o instanceof ItemMeta && Objects.equals(name,((ItemMeta)o).name) && Objects.equals(lore,((ItemMeta)o).lore);
	}

	@Override
	public String toString(){
		return ((name==null?"":name)+" "+(lore==null?"":lore)).trim();
	}
}
