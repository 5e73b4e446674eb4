/*
 * Validates and stores one clock's hands, centre location and sizes, and records the outcome in a
 * StatusC value instead of throwing. The constructor first requires all three Clockhand objects to
 * be Initialized. It then parses a seven-field comma-separated string: world, x, y, z, yaw, pitch,
 * radius. Clockdisplay creates each Clock, checks getStatus, and hands only Initialized clocks to
 * Display, which reads the getters on every run.
 */
package minecraft.spigot.community.michel_0;

import org.bukkit.Location;

public class Clock 
{	
	//Enum for the state of the Clock
	public static enum StatusC
	{
		/**
		 * After construction the status is never Uninitialized or Initializing, because every exit
		 * path of the constructor stores one of the other constants.
		 */
		Uninitialized("Clock hasn't been initialized yet."), Initializing("Clock is initializing."), Initialized("Clock has been inizialized successfully."),
		WrongNumberOfArguments("Provided number of arguments isn't correct."), InvalidHand("Any hand of this clock isn't valid."), InvalidWorld("Provided value for world isn't valid."),
		InvalidXCoord("Provided value for x coordinate isn't a valid number."), InvalidYCoord("Provided value for y coordinate isn't a valid number."),
		InvalidZCoord("Provided value for z coordinate isn't a valid number."), InvalidPitch("Provided value for pitch isn't a valid number."),
		InvalidYaw("Provided value for yaw isn't a valid number."), InvalidRadius("Provided value for radius isn't a valid number.");
				
		//message telling what the state is about
		private String statusMessage;
		
		private StatusC(String statusMessage)
		{
			this.statusMessage = statusMessage;
		}
		
		public String getStatusMessage()
		{
			return statusMessage;
		}
	}
	
	private String name;
	private Clockdisplay main;
	
	private Clockhand hourHand;
	private Clockhand minuteHand;
	private Clockhand secondHand;
	
	/**
	 * Null unless the status is Initialized, so getMiddle is only usable after that check.
	 */
	private Location middle;
	/**
	 * Parsed from the seventh field of the location string; Display passes it as the final radius
	 * argument of playEffect.
	 */
	private int displayRadius;
	/**
	 * Taken from the caller rather than the location string; Display scales each hand's length and
	 * particle count from it.
	 */
	private int diameter;
	
	//current state
	private StatusC status = StatusC.Uninitialized;
	
	//Constructor
	public Clock(Clockdisplay main, String name, Clockhand hourHand, Clockhand minuteHand, Clockhand secondHand, String rawData, int diameter)
	{
		// The first failing check decides the status, and fields it never reached keep their
		// defaults (null or 0).
		status = StatusC.Initializing;
		this.main = main;
		this.name = name;
		this.diameter = diameter;
		
		//are all hands smoothly initialized? 
		if(hourHand.getStatus() == Clockhand.StatusH.Initialized &&
		   minuteHand.getStatus() == Clockhand.StatusH.Initialized &&
		   secondHand.getStatus() == Clockhand.StatusH.Initialized)
		{
			this.hourHand = hourHand;
			this.minuteHand = minuteHand;
			this.secondHand = secondHand;
		}else
		{
			status = StatusC.InvalidHand;
			return;
		}
		
		//expects world,x,y,z,yaw,pitch,radius
		if(rawData != null && rawData.split(",").length == 7)
		{
			//is world instance returned by server an empty value?
			if(this.main.getServer().getWorld(rawData.split(",")[0]) != null)
			{
				//xcoord wrong type?
				float x;
				
				// For example, "world,0.5,64,-10.5,90,0,16" gives x=0.5, y=64, z=-10.5 and radius
				// 16. split drops trailing empty strings, so a trailing comma does not count as an
				// eighth field.
				try
				{
					x = Float.parseFloat(rawData.split(",")[1]);
				}catch(NumberFormatException e)
				{
					status = StatusC.InvalidXCoord;
					return;
				}
				
				//ycoord wrong type?
				float y;
				
				try
				{
					y = Float.parseFloat(rawData.split(",")[2]);
				}catch(NumberFormatException e)
				{
					status = StatusC.InvalidYCoord;
					return;
				}
				
				//zcoord wrong type?
				float z;
				
				try
				{
					z = Float.parseFloat(rawData.split(",")[3]);
				}catch(NumberFormatException e)
				{
					status = StatusC.InvalidZCoord;
					return;
				}
				
				//yaw wrong type?
				float yaw;
				
				try
				{
					yaw = Float.parseFloat(rawData.split(",")[4]);
				}catch(NumberFormatException e)
				{
					status = StatusC.InvalidYaw;
					return;
				}
				
				//pitch wrong type?
				float pitch;
				
				try
				{
					pitch = Float.parseFloat(rawData.split(",")[5]);
				}catch(NumberFormatException e)
				{
					status = StatusC.InvalidPitch;
					return;
				}
				
				//radius wrong type?
				try
				{
					// Integer.parseInt does not trim, so " 16" after a comma gives InvalidRadius.
					// Float.parseFloat does accept surrounding spaces in the other numeric fields.
					displayRadius = Integer.parseInt(rawData.split(",")[6]);
				}catch(NumberFormatException e)
				{
					status = StatusC.InvalidRadius;
					return;
				}
				
				// The world is looked up again here, after all numbers parsed. Only this path sets
				// middle and reaches Initialized.
				middle = new Location(this.main.getServer().getWorld(rawData.split(",")[0]), x, y, z, pitch, yaw); 
				status = StatusC.Initialized;
			}else
			{
				status = StatusC.InvalidWorld;
				return;
			}
		}else
		{
			status = StatusC.WrongNumberOfArguments;
			return;
		}
	}
	
	//------------------Properties------------------
	public String getName()
	{
		return name;
	}
	
	public Clockhand getHourHand()
	{
		return hourHand;
	}
	
	public Clockhand getMinuteHand()
	{
		return minuteHand;
	}
	
	public Clockhand getSecondHand()
	{
		return secondHand;
	}
	
	public Location getMiddle()
	{
		return middle;
	}
	
	public int getRadius()
	{
		return displayRadius;
	}
	
	public int getDiameter()
	{
		return diameter;
	}
	
	public StatusC getStatus()
	{
		return status;
	}
}
