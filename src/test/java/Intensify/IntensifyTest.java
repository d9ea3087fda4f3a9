/*
 * Drives the Intensify_2 plug-in by feeding console lines to a Server built in a fresh temporary
 * folder, then compares what gets printed. Before each test the static drop lists are emptied and
 * System.out is sent into a buffer, which run() clears and then returns. roll() fixes the
 * plug-in's random answers. edit() rewrites config.yml and has an operator reload it. sword()
 * builds the expected inventory line for the enchanted sword.
 */
package Intensify;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job through the stand-in server's console lines, as README.md gives them.
 */
public class IntensifyTest{

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Server server;
	private Intensify_2 plugin;

	@Before
	public void start() throws Exception{
		// The drop lists are static, so they outlive the server of another test.
		Intensify_2.getBlockId().clear();
		Intensify_2.getMobId().clear();
		// Autoflush and UTF-8 let run() decode the whole buffer, including the non-ASCII messages.
		System.setOut(new PrintStream(out,true,"UTF-8"));
		server = new Server(dir.getRoot());
		plugin = (Intensify_2)server.plugin;
	}

	@After
	public void stop(){
		// Restores the real output so the test runner's own printing is not swallowed.
		System.setOut(stdout);
	}

	private String run(String... lines){
		out.reset();
		for(String line:lines){
			server.line(line);
		}
		return new String(out.toByteArray(),StandardCharsets.UTF_8);
	}

	// The plug-in's rolls give these answers in turn.
	private void roll(int... answers){
		// Only nextInt(int) is overridden and its bound is ignored. Answers are used in order, and
		// asking for one too many throws, which Server.line prints as an "error:" line that breaks
		// the assertions.
		plugin.rm = new Random(){
			int next;

			@Override
			public int nextInt(int bound){
				return answers[next++];
			}
		};
	}

	private void edit(String from,String to) throws Exception{
		Path config = new File(dir.getRoot(),"plugins/Intensify/config.yml").toPath();
		// String.replace changes every occurrence, and if the text is absent the file is written
		// back unchanged.
		Files.write(config,new String(Files.readAllBytes(config),StandardCharsets.UTF_8).replace(from,to).getBytes(StandardCharsets.UTF_8));
		run("op Steve","Steve /qh reload");
	}

	// "level n" lore and enchantment of the sword in slot 1
	private String sword(int level){
		// ItemStack.toString gives the amount, the type, the lore list (there is no display name)
		// and the enchantment map, so level 10 ends in {DAMAGE_ALL=10}.
		return "1: 1 DIAMOND_SWORD ["+plugin.get(13)+", "+plugin.get(14).replace("{0}",""+level)+", §e"+plugin.style(level)+"] {DAMAGE_ALL="+level+"}";
	}

	@Test
	public void loadWritesConfigAndAddsARecipePerItem(){
		assertTrue(new File(dir.getRoot(),"plugins/Intensify/config.yml").isFile());
		assertEquals(1,server.recipes.size());
		// 276 is the id of DIAMOND_SWORD in Material.
		assertEquals(276,server.recipes.get(0).input.id);
	}

	@Test
	public void helpShowsAdminLinesToAdminsAndRefusesTheConsole(){
		String help = "] "+plugin.get(2)+"\n";
		assertEquals("[Bob"+help,run("Bob /qh"));
		assertEquals("[Steve"+help+"[Steve] "+plugin.get(3)+"\n[Steve] "+plugin.get(4)+"\n[Steve] "+plugin.get(5)+"\n",run("op Steve","Steve /qh"));
		assertEquals("[console] "+plugin.get(1)+"\n",run("console /qh"));
	}

	@Test
	public void getGivesStonesToAdminsOnly(){
		assertEquals("",run("Bob /qh get luck 3","inv Bob"));
		assertEquals("[Steve] "+plugin.get(6)+"\n0: 3 COAL §b幸运强化石\n",run("op Steve","Steve /qh get luck 3","inv Steve"));
	}

	@Test
	public void reloadUsesTheEditedConfig() throws Exception{
		edit("配置已重载","reloaded");
		assertEquals("[Steve] §areloaded\n",run("Steve /qh reload"));
	}

	@Test
	public void normalStoneUpgradesOnSuccess(){
		roll(0);
		String out = run("op Steve","Steve /qh get normal 1","give Steve DIAMOND_SWORD","Steve smelt 1 0","inv Steve");
		assertTrue(out.contains("[Steve] "+plugin.get(9)+"\n[Steve] sound ANVIL_USE\n"+sword(1)+"\n"));
		assertTrue(plugin.fuelItem.isEmpty());
	}

	@Test
	public void configuredBlockAndMobDropTheirStones(){
		// Two breaks of the same ore give one message and one dropped stone between them. The
		// zombie's stone goes into the death event's drop list instead of being dropped in the
		// world.
		roll(49,50,0);
		assertEquals("[Steve] §a你挖到了 §a普通强化石\ndropped 1 COAL §a普通强化石\n",run("Steve break DIAMOND_ORE","Steve break DIAMOND_ORE"));
		assertEquals("drops: [1 COAL §b幸运强化石]\n",run("kill ZOMBIE"));
	}

	@Test
	public void adminStoneJumpsToTenWhereTheFurnaceRefuses(){
		assertTrue(run("op Steve","Steve /qh get admin 1","give Steve DIAMOND_SWORD","Steve smelt 1 0","inv Steve").endsWith(sword(10)+"\n"));
		String out = run("Steve /qh get normal 1","Steve smelt 1 0","inv Steve");
		// At level 10 the burn is refused, so Server.smelt uses up neither item and the new normal
		// stone sits in the emptied slot 0 beside the unchanged sword.
		assertTrue(out.endsWith("[Steve] "+plugin.get(11)+"\n0: 1 COAL §a普通强化石\n"+sword(10)+"\n"));
	}

	@Test
	public void failureLowersLosesOrKeepsByProtection(){
		// Slot 0 holds 12 normal stones, slot 1 the sword and slot 2 the safe stone. The twelve
		// smelts below that burn from slot 0 use up every stone, with one roll answer per smelt.
		run("op Steve","Steve /qh get normal 12","give Steve DIAMOND_SWORD","Steve /qh get safe 1");
		// Falling below 1 removes the enchantment.
		roll(0,99);
		// Each result goes back into slot 1, because the sword's slot is emptied before the result
		// is added and the stone is used only afterwards.
		run("Steve smelt 1 0");
		String out = run("Steve smelt 1 0","inv Steve");
		assertTrue(out.contains(plugin.get(10)));
		assertFalse(out.contains("DAMAGE_ALL"));
		// Here 0 succeeds and 99 fails. The eight zeros raise the sword to level 8, the first 99
		// fails on the safe stone (8 to 7), the next 0 brings it back to 8, and the last 99 fails
		// unprotected.
		roll(0,0,0,0,0,0,0,0,99,0,99);
		for(int level = 1; level <= 8; level++){
			out = run("Steve smelt 1 0");
			// Levels above 5 are broadcast.
			assertEquals(level>5,out.contains("[broadcast] "+plugin.get(12).replace("{0}","Steve").replace("{1}",""+level)));
		}
		// The safe stone keeps the item a level lower.
		assertTrue(run("Steve smelt 1 2","inv Steve").contains(sword(7)));
		run("Steve smelt 1 0");
		// An unprotected failure above 6 loses it.
		assertFalse(run("Steve smelt 1 0","inv Steve").contains("DIAMOND_SWORD"));
	}

	@Test
	public void fuelThatIsNoStoneDoesNotBurn(){
		assertEquals("0: 1 COAL\n1: 1 DIAMOND_SWORD\n",run("give Steve COAL","give Steve DIAMOND_SWORD","Steve smelt 1 0","inv Steve"));
	}

	@Test
	public void dropSwitchAndPlayerDeathsGiveNothing() throws Exception{
		// Answers of 0 are set so that an empty drop list cannot come from a failed roll.
		roll(0,0,0);
		assertEquals("drops: []\n",run("kill PLAYER"));
		edit("block: true","block: false");
		assertEquals("drops: []\n",run("Steve break DIAMOND_ORE","kill ZOMBIE"));
	}
}
