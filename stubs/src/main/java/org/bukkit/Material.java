// Stand-in for the Bukkit API: the materials that config.yml, README and tests name, with their ids.
package org.bukkit;

public enum Material{
	AIR(0),DIAMOND_ORE(56),FURNACE(61),COAL(263),DIAMOND_SWORD(276),EMERALD(388);

	public final int id;

	Material(int id){
		this.id = id;
	}

	public static Material getMaterial(int id){
		for(Material m:values()){
			if(m.id==id){
				return m;
			}
		}
		return null;
	}
}
