// Stand-in for the Bukkit API: a player's slots.
package org.bukkit.inventory;

public class Inventory{
	public final ItemStack[] slots = new ItemStack[36];

	// Each item goes to the first empty slot.
	public void addItem(ItemStack... items){
		for(ItemStack is:items){
			for(int i = 0; i < slots.length; i++){
				if(slots[i]==null){
					slots[i] = is;
					break;
				}
			}
		}
	}
}
