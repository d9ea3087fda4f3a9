// Stand-in for the Bukkit API: a world prints what is dropped in it.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World{
	public void dropItem(Location loc,ItemStack item){
		System.out.println("dropped "+item);
	}
}
