/*
 * Parses one clock hand's particle settings from a comma-separated string: effect name, count,
 * speed, id and data. Display passes these straight to playEffect. As with Clock, problems are not
 * thrown to the caller but kept as a StatusH value naming the first field that failed. The status
 * becomes Initialized only when all five fields parse.
 */
package minecraft.spigot.community.michel_0;

import org.bukkit.Effect;

public class Clockhand 
{
	//Enum for the state of the Clockhand
	public static enum StatusH
	{
		Uninitialized("Hand hasn't been initialized yet."), Initializing("Hand is initializing."), Initialized("Hand has been inizialized successfully."),
		WrongNumberOfArguments("Provided number of arguments isn't correct."), InvalidEffectType("Provided effect name doesn't exist."),
		InvalidCountType("Provided value for count isn't a valid number"), InvalidSpeedType("Provided value for speed isn't a valid number"), 
		InvalidIdType("Provided value for id isn't a valid number"), InvalidDataType("Provided value for data isn't a valid number");
				
		//message telling what the state is about
		private String statusMessage;
		
		private StatusH(String statusMessage)
		{
			this.statusMessage = statusMessage;
		}
		
		public String getStatusMessage()
		{
			return statusMessage;
		}
	}
	
	/**
	 * Fields parsed before a failure keep their values; later ones stay null or 0, so the getters
	 * mean something only when the status is Initialized.
	 */
	private Effect type;
	private int count;
	private float speed;
	private int id;
	private int data;
	
	//current state
	private StatusH status = StatusH.Uninitialized;
	
	//Constructor
	public Clockhand(String rawData)
	{
		status = StatusH.Initializing;
		
		//expects effect,count,speed,id,data
		if(rawData != null && rawData.split(",").length == 5)
		{
			try
			{
				// Effect.valueOf needs the exact, case-sensitive constant name. An unknown or
				// empty name throws IllegalArgumentException, which the outer catch turns into
				// InvalidEffectType.
				type = Effect.valueOf(rawData.split(",")[0]);
				// NumberFormatException extends IllegalArgumentException, so each number needs its
				// own inner catch. Without one, a bad count would reach the outer catch and be
				// reported as InvalidEffectType.
				try
				{
					// For example, an effect name followed by "5,0.05,0,0" gives count 5, speed
					// 0.05, id 0, data 0. Integer.parseInt rejects " 5", so spaces after commas
					// fail the integer fields.
					count = Integer.parseInt(rawData.split(",")[1]);
				}catch(NumberFormatException e)
				{
					status = StatusH.InvalidCountType;
					return;
				}
				
				try
				{
					speed = Float.parseFloat(rawData.split(",")[2]);
				}catch(NumberFormatException e)
				{
					status = StatusH.InvalidSpeedType;
					return;
				}
				
				try
				{
					id = Integer.parseInt(rawData.split(",")[3]);
				}catch(NumberFormatException e)
				{
					status = StatusH.InvalidIdType;
					return;
				}
				
				try 
				{
					data = Integer.parseInt(rawData.split(",")[4]);
				}catch(NumberFormatException e)
				{
					status = StatusH.InvalidDataType;
					return;
				}
			}catch(IllegalArgumentException e)
			{
				//effect type doesn't exist
				status = StatusH.InvalidEffectType;
				return;
			}
		}else
		{
			status = StatusH.WrongNumberOfArguments;
			return;
		}
		
		// Reached only when no parse returned early.
		status = StatusH.Initialized;
	}
	
	//------------------Properties------------------
	public Effect getType()
	{
		return type;
	}
	
	public int getCount()
	{
		return count;
	}
	
	public float getSpeed()
	{
		return speed;
	}
	
	public int getId()
	{
		return id;
	}
	
	public int getData()
	{
		return data;
	}
	
	public StatusH getStatus()
	{
		return status;
	}
}
