/*
 * JUnit tests that load the Clockdisplay plug-in through the CraftServer stub and tick it by hand,
 * then check the particle lines each stub world records and the messages a handler catches on the
 * plug-in's logger. Each test first calls start, which writes any config.yml before the server
 * exists, so the plug-in's onEnable reads that file and the default copy is skipped. The particle
 * list a test reads is the world's live list, so removing lines from it and ticking again are both
 * seen.
 */
package minecraft.spigot.community.michel_0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.craftbukkit.CraftServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the plug-in the way the stand-in server loads and ticks it, and reads the particles its
 * worlds keep and the messages its logger gets.
 */
public class ClockdisplayTest
{
	/**
	 * A fresh folder per test stands in for the plugins folder, so the plug-in's data folder is
	 * its Clockdisplay subfolder.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private CraftServer server;
	private List<String> log = new ArrayList<String>();
	/**
	 * Logger.getLogger returns the one shared logger for a name, the same one JavaPlugin.init
	 * fetches, so the handler sees the plug-in's records.
	 */
	private Logger logger = Logger.getLogger("Clockdisplay");
	private Handler handler = new Handler()
	{
		public void publish(LogRecord record)
		{
			// Keeps the raw message, so a test can look for a clock's quoted id in it.
			log.add(record.getMessage());
		}
		
		public void flush()
		{
		}
		
		public void close()
		{
		}
	};
	
	@Before
	public void listen()
	{
		logger.addHandler(handler);
	}
	
	@After
	public void stopListening()
	{
		// The logger outlives the test, so without this each earlier test's handler would stay
		// attached.
		logger.removeHandler(handler);
	}
	
	//loads the plug-in as the server does, with this config.yml in its data folder (none when null)
	private Clockdisplay start(String config, String... worlds) throws Exception
	{
		if(config != null)
		{
			// Files.write makes no parent folders, so the folder must exist first.
			folder.newFolder("Clockdisplay");
			Files.write(Paths.get(folder.getRoot().getPath(), "Clockdisplay", "config.yml"), config.getBytes(StandardCharsets.UTF_8));
		}
		server = new CraftServer(worlds);
		return (Clockdisplay) server.loadPlugin(folder.getRoot());
	}
	
	private static String clock(String id, String hour, String radius, String location, String interval)
	{
		// Yields one clock nested under "clocks:". Hands read effect,count,speed,id,data, and
		// location reads world,x,y,z,yaw,pitch,radius.
		return "  " + id + ":\n    particle-hour: " + hour + "\n    particle-minute: HAPPY_VILLAGER,2,0.5,3,4\n    particle-second: FLAME,5,0.25,6,7\n"
				+ "    radius: " + radius + "\n    location: " + location + "\n    interval: " + interval + "\n";
	}
	
	private List<String> particles(String world)
	{
		return server.getWorld(world).spigot().particles;
	}
	
	//index 0 to 2 of a particle line's coordinates
	private static double coordinate(String line, int index)
	{
		// A line splits into "particle", effect, world, x, y, z and so on, so x is token 3. Values
		// carry two decimals, hence the 0.01 tolerances.
		return Double.parseDouble(line.split(" ")[3 + index]);
	}
	
	@Test
	public void firstStartWritesTheDefaultConfigAndDrawsIt() throws Exception
	{
		start(null, "world");
		// The relative path resolves against the project root, the working folder while tests run.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), Files.readAllBytes(Paths.get(folder.getRoot().getPath(), "Clockdisplay", "config.yml")));
		server.tick();
		assertEquals(16 + 21 + 26, particles("world").size());
	}
	
	@Test
	public void badClocksAreSkippedWithTheirOwnMessage() throws Exception
	{
		String good = "world,0,64,0,0,0,16";
		// Each bad clock spoils one field or drops one line, and "other" is valid in the nether.
		start("clocks:\n" + clock("good", "FLAME,1,0,0,0", "1", good, "1") + clock("other", "FLAME,1,0,0,0", "1", "nether,0,64,0,0,0,16", "1")
				+ clock("empty", "FLAME,1,,0,0", "1", good, "1") + clock("effect", "NOPE,1,0,0,0", "1", good, "1")
				+ clock("handword", "FLAME,1,0,one,0", "1", good, "1") + clock("moon", "FLAME,1,0,0,0", "1", "moon,0,64,0,0,0,16", "1")
				+ clock("locationword", "FLAME,1,0,0,0", "1", "world,0,high,0,0,0,16", "1") + clock("radius", "FLAME,1,0,0,0", "big", good, "1")
				+ clock("interval", "FLAME,1,0,0,0", "1", good, "often") + clock("nohour", "FLAME,1,0,0,0", "1", good, "1").replace("    particle-hour: FLAME,1,0,0,0\n", "")
				+ clock("nowhere", "FLAME,1,0,0,0", "1", good, "1").replace("    location: " + good + "\n", ""), "world", "nether");
		server.tick();
		
		String[] bad = {"empty", "effect", "handword", "moon", "locationword", "radius", "interval", "nohour", "nowhere"};
		assertEquals(log.toString(), bad.length, log.size());
		for(int i = 0; i < bad.length; i++)
		{
			// Messages must come in config order, each naming its own clock.
			assertTrue(log.get(i), log.get(i).contains("\"" + bad[i] + "\""));
		}
		// A radius of 1 gives 3, 5 and 6 particles a run: one clock each.
		assertEquals(14, particles("world").size());
		assertEquals(14, particles("nether").size());
	}
	
	@Test
	public void handsPointAtTheTimeAndRedrawEveryInterval() throws Exception
	{
		start("clocks:\n" + clock("flat", "COLOURED_DUST,8,0.75,9,10", "5", "world,10,64,20,0,0,16", "2"), "world");
		// Read on both sides of the tick, so a second rolling over mid-draw still passes.
		int before = Calendar.getInstance().get(Calendar.SECOND);
		server.tick();
		int after = Calendar.getInstance().get(Calendar.SECOND);
		
		// Per hand: effect, particle count, line ending, and the tip's distance from the middle at
		// 10,20.
		String[][] hands = {{"COLOURED_DUST", "16", "id=9 data=10 offset=0.0,0.0,0.0 speed=0.75 count=8 radius=16", "3"},
				{"HAPPY_VILLAGER", "21", "id=3 data=4 offset=0.0,0.0,0.0 speed=0.5 count=2 radius=16", "4"},
				{"FLAME", "26", "id=6 data=7 offset=0.0,0.0,0.0 speed=0.25 count=5 radius=16", "5"}};
		List<String> lines = particles("world");
		String tip = null;
		for(String[] hand : hands)
		{
			for(int i = 0; i < Integer.parseInt(hand[1]); i++)
			{
				// The last line of each hand is its tip. Removing lines empties the live list,
				// which the check after the next tick relies on.
				tip = lines.remove(0);
				assertTrue(tip, tip.startsWith("particle " + hand[0] + " world ") && tip.endsWith(hand[2]));
			}
			double dx = coordinate(tip, 0) - 10, dz = coordinate(tip, 2) - 20;
			assertEquals(tip, Double.parseDouble(hand[3]), Math.sqrt(dx * dx + dz * dz), 0.01);
		}
		// Unturned, 12 o'clock lies toward -x and 3 o'clock toward +z.
		double angle = Math.toDegrees(Math.atan2(coordinate(tip, 2) - 20, 10 - coordinate(tip, 0)));
		// The second hand turns 6 degrees a second. At 15 s the tip sits 90 degrees round, at
		// 10,25. IEEEremainder wraps the difference, so -6 degrees matches 59 s.
		assertTrue(angle + " at " + before, Math.abs(Math.IEEEremainder(angle - 6 * before, 360)) < 1 || Math.abs(Math.IEEEremainder(angle - 6 * after, 360)) < 1);
		
		// With interval 2, the run after tick 0 is due on tick 2, so tick 1 adds nothing and tick
		// 2 adds all 63.
		server.tick();
		assertEquals(0, lines.size());
		server.tick();
		assertEquals(63, lines.size());
	}
	
	@Test
	public void yawTurnsAndPitchTiltsTheClock() throws Exception
	{
		// Each world's clock lies in a plane: every particle shares this coordinate with the middle.
		String[][] cases = {{"flat", "0,0", "1", "64"}, {"upright", "0,90", "0", "10"}, {"turned", "90,90", "2", "20"}};
		String config = "clocks:\n";
		for(String[] c : cases)
		{
			config += clock(c[0], "FLAME,1,0,0,0", "5", c[0] + ",10,64,20," + c[1] + ",16", "1");
		}
		start(config, "flat", "upright", "turned");
		server.tick();
		
		for(String[] c : cases)
		{
			for(String line : particles(c[0]))
			{
				assertEquals(line, Double.parseDouble(c[3]), coordinate(line, Integer.parseInt(c[2])), 0.001);
			}
		}
	}
	
	@Test
	public void eachBadHandFieldHasItsOwnStatus()
	{
		// Four fields give a count error. Each other case spoils a single field, in field order.
		Object[][] cases = {{"FLAME,1,0,0", Clockhand.StatusH.WrongNumberOfArguments}, {"NOPE,1,0,0,0", Clockhand.StatusH.InvalidEffectType},
				{"FLAME,x,0,0,0", Clockhand.StatusH.InvalidCountType}, {"FLAME,1,x,0,0", Clockhand.StatusH.InvalidSpeedType},
				{"FLAME,1,0,x,0", Clockhand.StatusH.InvalidIdType}, {"FLAME,1,0,0,x", Clockhand.StatusH.InvalidDataType}};
		for(Object[] c : cases)
		{
			assertEquals((String) c[0], c[1], new Clockhand((String) c[0]).getStatus());
		}
	}
	
	@Test
	public void eachBadClockFieldHasItsOwnStatus() throws Exception
	{
		// Starting the plug-in supplies the main that a Clock is built with.
		Clockdisplay main = start(null, "world");
		Clockhand hand = new Clockhand("FLAME,1,0,0,0");
		// A bad minute hand fails the clock even though its location is valid.
		assertEquals(Clock.StatusC.InvalidHand, new Clock(main, "c", hand, new Clockhand("FLAME"), hand, "world,0,64,0,0,0,16", 5).getStatus());
		
		// Six location fields give a count error, and the rest spoil one field each, in order.
		Object[][] cases = {{"world,0,64,0,0,0", Clock.StatusC.WrongNumberOfArguments}, {"moon,0,64,0,0,0,16", Clock.StatusC.InvalidWorld},
				{"world,x,64,0,0,0,16", Clock.StatusC.InvalidXCoord}, {"world,0,x,0,0,0,16", Clock.StatusC.InvalidYCoord},
				{"world,0,64,x,0,0,16", Clock.StatusC.InvalidZCoord}, {"world,0,64,0,x,0,16", Clock.StatusC.InvalidYaw},
				{"world,0,64,0,0,x,16", Clock.StatusC.InvalidPitch}, {"world,0,64,0,0,0,x", Clock.StatusC.InvalidRadius}};
		for(Object[] c : cases)
		{
			assertEquals((String) c[0], c[1], new Clock(main, "c", hand, hand, hand, (String) c[0], 5).getStatus());
		}
	}
}
