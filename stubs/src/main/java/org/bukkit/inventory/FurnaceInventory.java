// Stand-in for the Bukkit API: what a furnace smelts and burns.
package org.bukkit.inventory;

public class FurnaceInventory{
	public ItemStack smelting,fuel;

	public ItemStack getSmelting(){
		return smelting;
	}

	public ItemStack getFuel(){
		return fuel;
	}
}
