// Stand-in for the Bukkit API: turns its input into a copy of its result.
package org.bukkit.inventory;

import org.bukkit.Material;

public class FurnaceRecipe{
	public final ItemStack result;
	public Material input;

	public FurnaceRecipe(ItemStack result,Material input){
		this.result = result;
		this.input = input;
	}

	public void setInput(Material input){
		this.input = input;
	}
}
