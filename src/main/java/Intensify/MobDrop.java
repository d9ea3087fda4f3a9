/*
 * Adds an upgrade item to the drops of a mob that dies, skipping players. The mob's numeric type
 * id is matched against the plugin's drop.mobs entries ("<id> <type> <chance>", first match wins).
 * It uses the same 0-99 roll as block drops and the same drop.block switch.
 */
package Intensify;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class MobDrop implements Listener{

	private Intensify_2 plugin;
	
	public MobDrop() {
	}
	
	public MobDrop(Intensify_2 plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent e){
		if(e.getEntity() instanceof Player){
			return;
		}
		if(!plugin.config.getBoolean("drop.block")){
			return;
		}
		EntityType et = e.getEntityType();
		int id = -1;
		for(int i =0;i<Intensify_2.getMobId().size();i++){
			int a = Integer.parseInt(Intensify_2.getMobId().get(i).split(" ")[0]);
			if(a == et.getTypeId()){
				id = i;
				break;
			}
		}
		if(id!=-1){
			ItemStack item = null;
			// A roll of 0-99 against the entry's chance, so a chance of 10 adds the item on 10 of
			// the 100 values.
			int key = plugin.rm.nextInt(100);
			String type = Intensify_2.getMobId().get(id).split(" ")[1].toLowerCase();
			int chance = Integer.parseInt(Intensify_2.getMobId().get(id).split(" ")[2]);
			switch(type){
				case "normal":
					item = plugin.normalItem;
					break;
				case "luck":
					item = plugin.luckItem;
					break;
				case "safe":
					item = plugin.safeItem;
					break;
				case "vip":
					item = plugin.vipItem;
					break;
			}
			if(key<chance && item!=null){
				// The item joins the mob's normal loot, and no message is sent.
				e.getDrops().add(item);
			}
		}
	}
}
