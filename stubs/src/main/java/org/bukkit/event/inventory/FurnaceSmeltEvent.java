// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * No getResult or cancelling, unlike Bukkit's event.
 */
public class FurnaceSmeltEvent{
	private final Block block;
	private final ItemStack source;
	public ItemStack result;

	public FurnaceSmeltEvent(Block block,ItemStack source,ItemStack result){
		this.block = block;
		this.source = source;
		this.result = result;
	}

	public Block getBlock(){
		return block;
	}

	public ItemStack getSource(){
		return source;
	}

	public void setResult(ItemStack result){
		this.result = result;
	}
}
