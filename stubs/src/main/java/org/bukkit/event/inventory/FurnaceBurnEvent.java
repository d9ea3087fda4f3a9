// Stand-in for the Bukkit API: the furnace burns when it is left burning with a burn time above 0.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;

public class FurnaceBurnEvent{
	private final Block block;
	public boolean burning = true;
	public int burnTime;

	public FurnaceBurnEvent(Block block){
		this.block = block;
	}

	public Block getBlock(){
		return block;
	}

	public void setBurning(boolean burning){
		this.burning = burning;
	}

	public void setBurnTime(int burnTime){
		this.burnTime = burnTime;
	}
}
