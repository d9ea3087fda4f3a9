/*
 * Upgrades the enchantment level of configured items by smelting them in a furnace with an upgrade
 * item as fuel. onLoad reads the config and calls Initialize to fill the upgrade items, per-level
 * chances and drop lists; onEnable registers the listeners and a furnace recipe for each
 * configured item type. A right-click records the player per furnace, and a burn event records an
 * accepted fuel. A smelt event then takes that fuel and asks qh for the result. The three maps,
 * each keyed by the furnace block's hashCode, carry state between these events.
 */
package Intensify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Furnace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Intensify_2 extends JavaPlugin implements Listener{

	//配置文件相关
	public FileConfiguration config;
	/**
	 * Shared by the success roll here and by the BlockDrop and MobDrop listeners.
	 */
	public Random rm = new Random();
	/**
	 * Filled segment of the level bar built by style; sb is the empty segment.
	 */
	private String cg;
	private String sb;
	/**
	 * Per-fuel bonuses that succeeds adds to the base chance for the target level.
	 */
	private int normalchance;
	private int luckchance;
	private int safechance;
	private int vipchance;
	
	//配置文件物品
	public ItemStack normalItem,luckItem,safeItem,vipItem;
	private ItemStack adminItem;
	
	//丢物
	private static List<String> BlockId = new ArrayList<>();
	private static List<String> MobId = new ArrayList<>();
	
	//数据存放
	public HashMap<Integer,Integer> chances = new HashMap<>();
	/**
	 * Fuel recorded by furnCheck during a burn event and taken out again by onFurnaceSmelt.
	 */
	public HashMap<Integer,ItemStack> fuelItem = new HashMap<>();
	/**
	 * Last player who right-clicked each furnace; it receives messages, sounds and the broadcast
	 * name.
	 */
	public HashMap<Integer,Player> player = new HashMap<>();
	
	//附魔
	public Enchan enchan;
	
	@Override
	public void onEnable(){
		this.getServer().getPluginManager().registerEvents(this, this);
		this.getServer().getPluginManager().registerEvents(new BlockDrop(this), this);
		this.getServer().getPluginManager().registerEvents(new MobDrop(this), this);
		// Input and result are the same material, so an item of each listed type can be smelted at
		// all; onFurnaceSmelt then replaces the result.
		for(String i:config.getConfigurationSection("id.items").getKeys(false)){
			FurnaceRecipe recipe = new FurnaceRecipe(new ItemStack(Material.getMaterial(Integer.parseInt(i))), Material.EMERALD);
			recipe.setInput(Material.getMaterial(Integer.parseInt(i)));
			getServer().addRecipe(recipe);
		}
		enchan = new Enchan();
	}
	
	@Override
	public void onLoad(){
		saveDefaultConfig();
		config = getConfig();
		Initialize();
	}
	
	@Override
	public boolean onCommand(CommandSender sender,Command command,String label,String args []){		
		if(!(sender instanceof Player)){
			sender.sendMessage(get(1));
			return true;
		}
		String cmd = command.getName();
		Player p = (Player)sender;
		if(cmd.equalsIgnoreCase("qh")){
			if(args.length == 0){
				show(p, get(2));
				if(p.hasPermission(config.getString("Admin"))){
					show(p, get(3));
					show(p, get(4));
					show(p, get(5));
				}
				return true;
			}
			if(!p.hasPermission(config.getString("Admin"))){
				return true;
			}
			if(args[0].equalsIgnoreCase("get")){
				if(args.length==1){
					return true;
				}
				if(args.length==2){
					return true;
				}
				if(args[1].equalsIgnoreCase("normal")){
					ItemStack is = normalItem.clone();
					if(args.length==3){
						int amount = Integer.parseInt(args[2]);
						is.setAmount(amount);
					}
					p.getInventory().addItem(is);
					show(p, get(6));
					return true;
				}
				if(args[1].equalsIgnoreCase("luck")){
					ItemStack is = luckItem.clone();
					if(args.length==3){
						int amount = Integer.parseInt(args[2]);
						is.setAmount(amount);
					}
					p.getInventory().addItem(is);
					show(p, get(6));
					return true;
				}
				if(args[1].equalsIgnoreCase("safe")){
					ItemStack is = safeItem.clone();
					if(args.length==3){
						int amount = Integer.parseInt(args[2]);
						is.setAmount(amount);
					}
					p.getInventory().addItem(is);
					show(p, get(6));
					return true;
				}
				if(args[1].equalsIgnoreCase("vip")){
					ItemStack is = vipItem.clone();
					if(args.length==3){
						int amount = Integer.parseInt(args[2]);
						is.setAmount(amount);
					}
					p.getInventory().addItem(is);
					show(p, get(6));
					return true;
				}
				if(args[1].equalsIgnoreCase("admin")){
					ItemStack is = adminItem.clone();
					if(args.length==3){
						int amount = Integer.parseInt(args[2]);
						is.setAmount(amount);
					}
					p.getInventory().addItem(is);
					show(p, get(6));
					return true;
				}
			}
			if(args[0].equalsIgnoreCase("reload")){
				reload();
				show(p, get(7));
				return true;
			}
			return true;
		}
		// Returning false for any other command lets Bukkit show that command's usage.
		return false;
	}
	
	public String get(int id){
		// Reads lang_<id> and turns & colour codes into § codes.
		return config.getString("lang_"+id).replace("&", "§");
	}
	
	public void show(Player p,String msg){
		// null when nobody right-clicked the furnace
		if(p!=null){
			p.sendMessage(msg);
		}
	}
	
	/**
	 * Adds the fuel bonus to the level's base chance and compares the sum with a 0-99 roll: a base
	 * of 40 plus a luck bonus of 10 succeeds when the roll is below 50. The level must be a key of
	 * chances (0-10), or unboxing the null lookup throws.
	 */
	public boolean succeeds(int level,int chance){
		int get = chances.get(level);
		get+=chance;
		if(rm.nextInt(100) < get){
			return true;
		}
		return false;
	}
	
	public void reload(){
		reloadConfig();
		// reloadConfig() reads the file into a new object, so the field follows it.
		config = getConfig();
		BlockId.clear();
		MobId.clear();
		chances.clear();
		Initialize();
	}

	public void Initialize(){
		normalItem = config.getItemStack("items.main_normal");
		luckItem = config.getItemStack("items.main_luck");
		safeItem = config.getItemStack("items.main_safe");
		vipItem = config.getItemStack("items.main_vip");
		adminItem = config.getItemStack("items.main_admin");
		// chance.default must hold at least 11 comma-separated integers; entry i is the base
		// chance for target level i.
		for(int i = 0; i < 11; i++){
			int a = Integer.valueOf(config.getString("chance.default").split(",")[i]);
			chances.put(i, a);
		}
		for(String s:config.getStringList("drop.blocks")){
			BlockId.add(s);
		}
		for(String s:config.getStringList("drop.mobs")){
			MobId.add(s);
		}
		cg = config.getString("style.a");
		sb = config.getString("style.b");
		normalchance = config.getInt("chance.normal");
		luckchance = config.getInt("chance.luck");
		safechance = config.getInt("chance.safe");
		vipchance = config.getInt("chance.vip");
	}
	
	public List<String> getLore(ItemStack item){
		return item.getItemMeta().getLore();
	}
	
	public List<String> setLore(ItemStack item,int level){
		List<String> lore = getLore(item);
		if(lore==null){
			lore = new ArrayList<String>();
			lore.add(get(13));
			lore.add(get(14).replace("{0}", String.valueOf(level)));
			lore.add(config.getString("style.color").replace("&", "§")+style(level));
			return lore;
		}
		if(level!=11){
			lore.set(0, get(13));
			lore.set(1, get(14).replace("{0}", String.valueOf(level)));
			lore.set(2, config.getString("style.color").replace("&", "§")+style(level));
		}else{
			lore.set(0, get(13));
			lore.set(1, get(15));
			lore.set(2, config.getString("style.color").replace("&", "§")+style(level));
		}
		return lore;
	}

	public static List<String> getBlockId() {
		return BlockId;
	}

	public static void setBlockId(List<String> blockId) {
		BlockId = blockId;
	}	
	
	public static List<String> getMobId() {
		return MobId;
	}

	public static void setMobId(List<String> mobId) {
		MobId = mobId;
	}
	
	/**
	 * Builds a ten-segment bar: level 3 gives 3 cg followed by 7 sb. Level 11 gives 11 cg and no
	 * sb.
	 */
	public String style(int level){
		String str = "";
		if(level!=11){
			for(int i = 0; i < level;i++){
				str+=cg;
			}
			for(int i = 0; i < 10-level;i++){
				str+=sb;
			}
			return str;
		}
		for(int i = 0; i < level;i++){
			str+=cg;
		}
		return str;
	}
	
	//强化：成功则等级+1，失败则降2级，非保护且等级大于6时物品消失
	public ItemStack qh(int hash,ItemStack item,boolean safe,boolean admin,int id,int chance){
		// level is the target, the current enchantment level plus one; the enchantment depends on
		// the item type through id.items.<typeId>.
		Player p = player.get(hash);
		Enchantment e = enchan.getEnchan(config.getInt("id.items."+id));
		int level = item.getEnchantmentLevel(e) + 1;
		if(level==11){
			ItemMeta im = item.getItemMeta();
			im.setLore(setLore(item, level));
			item.setItemMeta(im);
			return item;
		}
		// The admin fuel jumps straight to level 10 without any roll.
		if(admin){
			show(p, get(9));
			item.addUnsafeEnchantment(e, 10);
			ItemMeta im = item.getItemMeta();
			im.setLore(setLore(item, 10));
			item.setItemMeta(im);
			return item;
		}
		if(succeeds(level,chance)){
			item.addUnsafeEnchantment(e, level);
			show(p, get(9));
		}else{
			if(level == 0){
				item.addUnsafeEnchantment(e, level);
				show(p, get(9));
				ItemMeta im = item.getItemMeta();
				im.setLore(setLore(item, level));
				item.setItemMeta(im);
				return item;
			}
			show(p, get(10));
			// A failure leaves the current level minus one. From current 7 (target 8) the result
			// is 6 and the item is kept; from current 8 (target 9) it is 7, so an unprotected item
			// is lost.
			level-=2;
			if(level>6 && !safe){
				// An AIR result leaves nothing in the furnace.
				return new ItemStack(Material.AIR);
			}else{
				// From current 0 or 1 a failure removes the enchantment and clears the meta, and
				// the lore is then rebuilt at level 0.
				if(level<1){
					item.removeEnchantment(e);
					item.setItemMeta(null);
					level=0;
				}else{
					item.addUnsafeEnchantment(e, level);
				}
			}
		}
		// After a failure this uses the reduced level, so a drop to 6 is broadcast too.
		if(level>5 && p!=null){
			this.getServer().broadcastMessage(get(12).replace("{0}", p.getName()).replace("{1}", String.valueOf(level)));
		}
		// Lore is rewritten after the enchantment changes so the level text and bar match it.
		ItemMeta im = item.getItemMeta();
		im.setLore(setLore(item, level));
		item.setItemMeta(im);
		return item;
	}
	
	/**
	 * Accepts a burn only when the smelted item is below level 10, the fuel's meta equals one of
	 * the five upgrade items, and the smelted type is listed under id.items as a single item. Only
	 * then is the fuel recorded for the smelt event.
	 */
	public boolean furnCheck(Furnace furn){
		boolean flag = false;
		Player p = player.get(furn.getBlock().hashCode());
		ItemStack smelt = furn.getInventory().getSmelting();
		ItemStack fuel = furn.getInventory().getFuel();
		Enchantment e = enchan.getEnchan(config.getInt("id.items."+smelt.getTypeId()));
		if(smelt.getEnchantmentLevel(e)==10){
			show(p,get(11));
			return false;
		}
		// Only the normal, luck, safe, vip and admin items count as upgrade fuel.
		if(!fuel.hasItemMeta()||(!fuel.getItemMeta().equals(normalItem.getItemMeta())&&!fuel.getItemMeta().equals(luckItem.getItemMeta())&&
				!fuel.getItemMeta().equals(safeItem.getItemMeta())&&!fuel.getItemMeta().equals(vipItem.getItemMeta())&&
				!fuel.getItemMeta().equals(adminItem.getItemMeta()))){
			return false;
		}
		for(String i:config.getConfigurationSection("id.items").getKeys(false)){
			int a = Integer.parseInt(i);
			if(a == smelt.getTypeId() && smelt.getAmount()==1){
				flag = true;
				break;
			}
		}
		if(flag){
			int hash = furn.getBlock().hashCode();
			fuelItem.put(hash, fuel);
		}else{
			return false;
		}
		return true;
	}
	@EventHandler
	public synchronized void onPlayerInteract(PlayerInteractEvent e){
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)&&e.hasBlock()&&e.getClickedBlock().getType().equals(Material.FURNACE)){
			Player p = e.getPlayer();
			int hash = e.getClickedBlock().hashCode();
			// Removing first and then putting has the same effect as a plain put: the latest
			// clicker replaces any earlier one.
			if(player.get(hash)!=null){
				player.remove(hash);
				player.put(hash, p);
			}else{
				player.put(hash, p);
			}
		}
	}
	@EventHandler
	public void onFurnaceBurn(FurnaceBurnEvent e){
		// An accepted furnace burns for 240 ticks whatever the fuel is; a rejected one keeps the
		// normal fuel handling.
		if(furnCheck((Furnace)e.getBlock().getState())){
			e.setBurning(true);
			e.setBurnTime(240);
		}
	}
	@EventHandler
	public void onFurnaceSmelt(FurnaceSmeltEvent e){
		int hash = e.getBlock().hashCode();
		ItemStack source = e.getSource();
		// Each recorded upgrade item serves one smelt.
		ItemStack fuel = fuelItem.remove(hash);
		ItemStack qh = source;
		// With no recorded fuel, the recipe's unchanged result stands. The checks are not
		// else-ifs, so each matching one calls qh again and the last match sets qh.
		if(fuel!=null && fuel.hasItemMeta()){
			if(fuel.getItemMeta().equals(normalItem.getItemMeta())){
				qh = qh(hash, source,false,false,source.getTypeId(),normalchance);
			}
			if(fuel.getItemMeta().equals(luckItem.getItemMeta())){
				qh = qh(hash, source,false,false,source.getTypeId(),luckchance);
			}
			if(fuel.getItemMeta().equals(safeItem.getItemMeta())){
				qh = qh(hash, source, true,false,source.getTypeId(),safechance);
			}
			if(fuel.getItemMeta().equals(vipItem.getItemMeta())){
				qh = qh(hash, source, true,false,source.getTypeId(),vipchance);
			}
			if(fuel.getItemMeta().equals(adminItem.getItemMeta())){
				// Admin fuel passes safe and admin as true, so qh never destroys the item and sets
				// level 10.
				qh = qh(hash, source, true,true,source.getTypeId(),100);
			}
			e.setResult(qh);
			Player p = player.get(hash);
			if(qh != null && p != null){
				p.playSound(p.getLocation(), Sound.ANVIL_USE, 1, 1);
			}
		}	
	}
}
