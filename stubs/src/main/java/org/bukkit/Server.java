// Stand-in for the Bukkit server: loads the plug-in named by plugin.yml and runs the console lines
// that README.md lists, one at a time from standard input.
package org.bukkit;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	private final PluginManager pm = new PluginManager();
	private final World world = new World();
	private final Block furnace = new Block(Material.FURNACE,new Location(world,0,64,0));
	private final Map<String,Player> players = new HashMap<>();
	private final CommandSender console = msg -> System.out.println("[console] "+msg);
	private final Map<?,?> commands;
	public final List<FurnaceRecipe> recipes = new ArrayList<>();
	public final JavaPlugin plugin;

	// Loads the plug-in with its data folder under dir/plugins.
	public Server(File dir) throws ReflectiveOperationException{
		Map<?,?> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?,?>)yml.get("commands");
		plugin = (JavaPlugin)Class.forName((String)yml.get("main")).newInstance();
		plugin.init(this,new File(dir,"plugins/"+yml.get("name")));
		plugin.onLoad();
		plugin.onEnable();
	}

	public PluginManager getPluginManager(){
		return pm;
	}

	public void addRecipe(FurnaceRecipe recipe){
		recipes.add(recipe);
	}

	/**
	 * In this stub the message is only printed with a [broadcast] prefix and nothing is returned.
	 * Bukkit sends it to every online player and returns how many received it.
	 */
	public void broadcastMessage(String msg){
		System.out.println("[broadcast] "+msg);
	}

	private Player player(String name){
		return players.computeIfAbsent(name,n -> new Player(n,new Location(world,0,64,1)));
	}

	public void line(String line){
		String[] a = line.trim().split(" +");
		try{
			switch(a[0]){
				case "op":
					player(a[1]).op = true;
					break;
				case "give":
					ItemStack is = new ItemStack(Material.valueOf(a[2]));
					is.setAmount(a.length>3?Integer.parseInt(a[3]):1);
					player(a[1]).getInventory().addItem(is);
					break;
				case "kill":
					EntityType type = EntityType.valueOf(a[1]);
					EntityDeathEvent death = new EntityDeathEvent(type==EntityType.PLAYER?player("Player"):new LivingEntity(type));
					pm.call(death);
					System.out.println("drops: "+death.getDrops());
					break;
				case "inv":
					ItemStack[] slots = player(a[1]).getInventory().slots;
					for(int i = 0; i < slots.length; i++){
						if(slots[i]!=null){
							System.out.println(i+": "+slots[i]);
						}
					}
					break;
				default:
					if(a[1].startsWith("/")){
						command(a[0].equals("console")?console:player(a[0]),a[1].substring(1),Arrays.copyOfRange(a,2,a.length));
					}else if(a[1].equals("break")){
						pm.call(new BlockBreakEvent(new Block(Material.valueOf(a[2]),new Location(world,1,64,0)),player(a[0])));
					}else if(a[1].equals("smelt")){
						smelt(player(a[0]),Integer.parseInt(a[2]),Integer.parseInt(a[3]));
					}else{
						System.out.println("unknown line: "+line);
					}
			}
		}catch(Exception e){
			System.out.println("error: "+e);
		}
	}

	// Only the commands that plugin.yml lists reach the plug-in.
	private void command(CommandSender sender,String name,String[] args){
		if(commands.containsKey(name)){
			plugin.onCommand(sender,new Command(name),name,args);
		}else{
			sender.sendMessage("Unknown command.");
		}
	}

	// One of the slot's items, used up.
	private static void use(ItemStack[] slots,int slot){
		slots[slot].setAmount(slots[slot].getAmount()-1);
		if(slots[slot].getAmount()==0){
			slots[slot] = null;
		}
	}

	// The player right-clicks the furnace and smelts one item of a slot with one of another; the
	// player keeps what is not used up.
	private void smelt(Player p,int slot,int fuelSlot) throws ReflectiveOperationException{
		pm.call(new PlayerInteractEvent(p,Action.RIGHT_CLICK_BLOCK,furnace));
		ItemStack[] slots = p.getInventory().slots;
		FurnaceInventory inv = furnace.inv;
		inv.smelting = slots[slot].clone();
		inv.smelting.setAmount(1);
		inv.fuel = slots[fuelSlot].clone();
		inv.fuel.setAmount(1);
		FurnaceBurnEvent burn = new FurnaceBurnEvent(furnace);
		pm.call(burn);
		// Fuel burns only if a listener sets a burn time above 0, since the stub's event starts at
		// 0. In Bukkit the event already carries the fuel's own burn time. Smelting then happens
		// at once here.
		if(burn.burning && burn.burnTime>0){
			for(FurnaceRecipe r:recipes){
				if(r.input.id==inv.smelting.getTypeId()){
					FurnaceSmeltEvent smelt = new FurnaceSmeltEvent(furnace,inv.smelting,r.result.clone());
					pm.call(smelt);
					use(slots,slot);
					if(smelt.result.getTypeId()!=0){
						p.getInventory().addItem(smelt.result);
					}
					break;
				}
			}
			use(slots,fuelSlot);
		}
	}

	public static void main(String[] args) throws Exception{
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out),true,"UTF-8"));
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in,StandardCharsets.UTF_8));
		for(String line; (line = in.readLine())!=null;){
			server.line(line);
		}
	}
}
