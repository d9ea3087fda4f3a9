// Stand-in for the Bukkit API: a creature that can die.
package org.bukkit.entity;

public class LivingEntity{
	public final EntityType type;

	public LivingEntity(EntityType type){
		this.type = type;
	}
}
