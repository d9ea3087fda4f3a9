// Stand-in for the Bukkit API: the state of a furnace block.
package org.bukkit.block;

import org.bukkit.inventory.FurnaceInventory;

public class Furnace{
	private final Block block;

	public Furnace(Block block){
		this.block = block;
	}

	public Block getBlock(){
		return block;
	}

	public FurnaceInventory getInventory(){
		return block.inv;
	}
}
