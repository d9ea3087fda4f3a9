package Intensify;

import org.bukkit.enchantments.Enchantment;

/**
 * Turns the numeric enchantment ids of id.items into enchantments.
 */
public class Enchan{

	public Enchantment getEnchan(int id){
		return Enchantment.getById(id);
	}
}
