/*
 * Drops an upgrade item where a block was broken, but only when the drop.block switch is on. The
 * block's numeric type id is matched against the plugin's drop.blocks list, and the roll uses the
 * plugin's shared Random. The player who broke the block is told which item dropped.
 */
package Intensify;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlockDrop implements Listener{

	private Intensify_2 plugin;
	
	public BlockDrop(Intensify_2 plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		if(!plugin.config.getBoolean("drop.block")){
			return;
		}
		Block block = e.getBlock();
		Player p = e.getPlayer();
		int id = -1;
		// Each drop.blocks entry is "<blockId> <type> <chance>", split on spaces. The first entry
		// whose id matches wins.
		for(int i =0;i<Intensify_2.getBlockId().size();i++){
			int a = Integer.parseInt(Intensify_2.getBlockId().get(i).split(" ")[0]);
			if(a == block.getTypeId()){
				id = i;
				break;
			}
		}
		if(id!=-1){
			ItemStack item = null;
			// key is 0-99, so an entry chance of 25 drops on 25 of the 100 values, 0 never drops,
			// and 100 or more always does.
			int key = plugin.rm.nextInt(100);
			String type = Intensify_2.getBlockId().get(id).split(" ")[1].toLowerCase();
			int chance = Integer.parseInt(Intensify_2.getBlockId().get(id).split(" ")[2]);
			// A type not in these four cases leaves item null, so nothing drops and no message is
			// sent.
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
				plugin.show(p, plugin.get(8).replace("{0}", item.getItemMeta().getDisplayName()));
				block.getWorld().dropItem(block.getLocation(), item);
			}
		}
	}
}
