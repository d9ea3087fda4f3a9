package Intensify;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlockDrop implements Listener{

	private Intensify_2 i;
	
	public BlockDrop(Intensify_2 i) {
		this.i = i;
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		if(!i.config.getBoolean("drop.block")){
			return;
		}
		Block block = e.getBlock();
		Player p = e.getPlayer();
		int id = -1;
		// Each drop.blocks entry is "<blockId> <type> <chance>", split on spaces. The first entry
		// whose id matches wins. The loop variable i hides the plugin field i here.
		for(int i =0;i<Intensify_2.getBlockId().size();i++){
			int a = Integer.parseInt(Intensify_2.getBlockId().get(i).split(" ")[0]);
			if(a == block.getTypeId()){
				id = i;
				break;
			}
		}
		if(id!=-1){
			ItemStack item = null;
			// key runs 0..99, so chance is a percent. For example, chance 25 drops on keys 0..24,
			// 25 of 100.
			int key = i.rm.nextInt(100);
			String type = Intensify_2.getBlockId().get(id).split(" ")[1].toLowerCase();
			int chance = Integer.parseInt(Intensify_2.getBlockId().get(id).split(" ")[2]);
			switch(type){
				case "normal":
					item = i.normalItem;
					break;
				case "luck":
					item = i.luckItem;
					break;
				case "safe":
					item = i.safeItem;
					break;
				case "vip":
					item = i.vipItem;
					break;
			}
			if(key<chance && item!=null){
				i.show(p, i.get(8).replace("{0}", item.getItemMeta().getDisplayName()));
				block.getWorld().dropItem(block.getLocation(), item);
			}
		}
	}
}
