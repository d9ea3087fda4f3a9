// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/**
 * Carries no dropped experience, unlike Bukkit's event.
 */
public class EntityDeathEvent{
	private final LivingEntity entity;
	private final List<ItemStack> drops = new ArrayList<>();

	public EntityDeathEvent(LivingEntity entity){
		this.entity = entity;
	}

	public LivingEntity getEntity(){
		return entity;
	}

	public EntityType getEntityType(){
		return entity.type;
	}

	public List<ItemStack> getDrops(){
		return drops;
	}
}
