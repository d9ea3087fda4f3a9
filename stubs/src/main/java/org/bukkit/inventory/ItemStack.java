// Stand-in for the Bukkit API: a stack with a meta and enchantment levels.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * equals is not overridden, so stacks match only as the same object, unlike Bukkit's ItemStack.
 */
public class ItemStack{
	private final Material type;
	private int amount = 1;
	private ItemMeta meta;
	private final Map<Enchantment,Integer> ench = new LinkedHashMap<>();

	public ItemStack(Material type){
		this.type = type;
	}

	@Override
	public ItemStack clone(){
		ItemStack is = new ItemStack(type);
		is.amount = amount;
		is.setItemMeta(meta);
		is.ench.putAll(ench);
		return is;
	}

	public int getAmount(){
		return amount;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public int getTypeId(){
		return type.id;
	}

	// A copy, as a server's is.
	public ItemMeta getItemMeta(){
		return meta==null?new ItemMeta(null,null):meta.copy();
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = meta==null?null:meta.copy();
	}

	public boolean hasItemMeta(){
		return meta!=null;
	}

	public int getEnchantmentLevel(Enchantment e){
		return ench.getOrDefault(e,0);
	}

	public void addUnsafeEnchantment(Enchantment e,int level){
		ench.put(e,level);
	}

	public void removeEnchantment(Enchantment e){
		ench.remove(e);
	}

	@Override
	public String toString(){
		return amount+" "+type+(meta==null?"":" "+meta)+(ench.isEmpty()?"":" "+ench);
	}
}
