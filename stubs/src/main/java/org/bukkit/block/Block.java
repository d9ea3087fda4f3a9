// Stand-in for the Bukkit API: a block at a place; a furnace block keeps its slots.
package org.bukkit.block;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.FurnaceInventory;

public class Block{
	private final Material type;
	private final Location loc;
	public final FurnaceInventory inv = new FurnaceInventory();

	public Block(Material type,Location loc){
		this.type = type;
		this.loc = loc;
	}

	public Material getType(){
		return type;
	}

	public int getTypeId(){
		return type.id;
	}

	public World getWorld(){
		return loc.world;
	}

	public Location getLocation(){
		return loc;
	}

	public Object getState(){
		return type==Material.FURNACE?new Furnace(this):null;
	}

	// The same place gives the same hash, as the plug-in keys furnaces by it.
	@Override
	public int hashCode(){
		return Objects.hash(loc.x,loc.y,loc.z);
	}
}
