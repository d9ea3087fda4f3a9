// Stand-in for the Bukkit API: a player prints what reaches them; an operator has every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends LivingEntity implements CommandSender{
	private final String name;
	private final Location loc;
	private final Inventory inv = new Inventory();
	public boolean op;

	public Player(String name,Location loc){
		super(EntityType.PLAYER);
		this.name = name;
		this.loc = loc;
	}

	public String getName(){
		return name;
	}

	/**
	 * Ignores the node; in Bukkit, a node defaulting to true also holds for non-operators.
	 */
	public boolean hasPermission(String node){
		return op;
	}

	public Inventory getInventory(){
		return inv;
	}

	public Location getLocation(){
		return loc;
	}

	@Override
	public void sendMessage(String msg){
		System.out.println("["+name+"] "+msg);
	}

	public void playSound(Location loc,Sound sound,float volume,float pitch){
		sendMessage("sound "+sound);
	}
}
