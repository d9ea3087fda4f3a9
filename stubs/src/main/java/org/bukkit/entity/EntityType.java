// Stand-in for the Bukkit API: the entity types that config.yml and tests name, with their ids.
package org.bukkit.entity;

public enum EntityType{
	PLAYER(-1),ZOMBIE(54);

	private final int id;

	EntityType(int id){
		this.id = id;
	}

	public int getTypeId(){
		return id;
	}
}
