/*
 * Draws a clock's three hands as lines of particles for the current local time each time run is
 * called; Clockdisplay schedules it to repeat. Each hand's angle comes from Calendar. Its points
 * are laid out from the centre outward in a local plane and rotated by the middle location's yaw
 * and pitch. Each point is played with that hand's Clockhand settings. Nothing is cached, so every
 * run reads the time and the clock's values again.
 */
package minecraft.spigot.community.michel_0;

import java.util.Calendar;

public class Display implements Runnable
{
	private Clock clock;
	
	public Display(Clock clock)
	{
		this.clock = clock;
	}
	
	public void run()
	{
		// Points are spaced 0.2 blocks apart along hands of 0.6, 0.8 and 1.0 times the diameter.
		// The loops run to the count inclusive, so count+1 points are drawn, including one at the
		// centre. A diameter of 0 gives a count of 0, and i/count is then 0.0/0, which is NaN.
		int countOfHourParticles = (int)Math.floor(clock.getDiameter() * 0.6 / 0.2);
		int countOfMinuteParticles = (int)Math.floor(clock.getDiameter() * 0.8 / 0.2);
		int countOfSecondParticles = (int)Math.floor(clock.getDiameter() / 0.2);

		Calendar cal = Calendar.getInstance();
		
		// Calendar.HOUR is 0 to 11. At 3:30:00 the hour angle is 360*(3/12 + (1/12)*(30/60)) =
		// 105°, the minute angle 180° and the second angle 0°. The minute and second terms let the
		// hour hand move smoothly between hours.
		double hourAngle = Math.toRadians(360.0 * ((cal.get(Calendar.HOUR) / 12.0) + ((1.0/12.0) * (cal.get(Calendar.MINUTE) / 60.0)) + ((1.0/12.0) * (cal.get(Calendar.SECOND) / 3600.0))));
		double minuteAngle = Math.toRadians(360.0 * ((cal.get(Calendar.MINUTE) / 60.0) + ((1.0 / 60.0) * (cal.get(Calendar.SECOND) / 60.0))));
		double secondAngle = Math.toRadians(360.0 * ((cal.get(Calendar.SECOND) / 60.0)));
		
		double yaw = Math.toRadians(clock.getMiddle().getYaw());
		double pitch = Math.toRadians(clock.getMiddle().getPitch());
		
		for (int i=0; i <= countOfHourParticles; i++)
		{
			// Angle 0 points along -z and 90° along +x, so angles turn clockwise from 12 o'clock.
			// The fraction i/count walks from the centre (0) to the tip (1).
			double dx = Math.sin(hourAngle) * 
    				clock.getDiameter() * 0.6 * ((double) i / countOfHourParticles);
			double dz = -(Math.cos(hourAngle) * 
    				clock.getDiameter() * 0.6 * ((double) i / countOfHourParticles));
			
			//rotate the offset by the clock's orientation
			double dxr = (dz * Math.cos(yaw) * Math.cos(pitch) - dx * Math.sin(pitch));
			// With yaw and pitch 0, dz maps to x, dx maps to z and y stays 0: a flat face with 12
			// o'clock toward -x. With yaw 90°, dyr is -dz, so 12 o'clock points up and the face
			// stands upright; pitch then turns the 3 o'clock direction around the y axis.
			double dyr = (-dz * Math.sin(yaw));
			double dzr = (dz * Math.cos(yaw) * Math.sin(pitch) + dx * Math.cos(pitch));
			
			// clone keeps add from moving the stored middle, which Location.add changes in place.
			// The zero offsets stop any random spread, so each particle sits on the hand's line.
			clock.getMiddle().getWorld().spigot().
				playEffect(clock.getMiddle().clone().
					add(dxr, dyr, dzr), 
						clock.getHourHand().getType(), 
							clock.getHourHand().getId(),
								clock.getHourHand().getData(),
									0, 0, 0, 
										clock.getHourHand().getSpeed(), 
											clock.getHourHand().getCount(),
												clock.getRadius());
		}
		
		// Same layout as the hour hand, at 0.8 times the diameter.
		for (int i=0; i <= countOfMinuteParticles; i++)
		{
			double dx = Math.sin(minuteAngle) * 
    				clock.getDiameter() * 0.8 * ((double) i / countOfMinuteParticles);
			double dz = -(Math.cos(minuteAngle) * 
    				clock.getDiameter() * 0.8 * ((double) i / countOfMinuteParticles));
			
			double dxr = (dz * Math.cos(yaw) * Math.cos(pitch) - dx * Math.sin(pitch));
			double dyr = (-dz * Math.sin(yaw));
			double dzr = (dz * Math.cos(yaw) * Math.sin(pitch) + dx * Math.cos(pitch));
			
			clock.getMiddle().getWorld().spigot().
				playEffect(clock.getMiddle().clone().
					add(dxr, dyr, dzr), 
						clock.getMinuteHand().getType(), 
							clock.getMinuteHand().getId(),
								clock.getMinuteHand().getData(),
									0, 0, 0, 
										clock.getMinuteHand().getSpeed(), 
											clock.getMinuteHand().getCount(),
												clock.getRadius());
		}
		
		// The second hand spans the full diameter from the centre.
		for (int i=0; i <= countOfSecondParticles; i++)
		{
			double dx = Math.sin(secondAngle) * 
    				clock.getDiameter() * ((double) i / countOfSecondParticles);
			double dz = -(Math.cos(secondAngle) * 
    				clock.getDiameter() * ((double) i / countOfSecondParticles));
			
			double dxr = (dz * Math.cos(yaw) * Math.cos(pitch) - dx * Math.sin(pitch));
			double dyr = (-dz * Math.sin(yaw));
			double dzr = (dz * Math.cos(yaw) * Math.sin(pitch) + dx * Math.cos(pitch));
			
			clock.getMiddle().getWorld().spigot().
				playEffect(clock.getMiddle().clone().
					add(dxr, dyr, dzr), 
						clock.getSecondHand().getType(), 
							clock.getSecondHand().getId(),
								clock.getSecondHand().getData(),
									0, 0, 0, 
										clock.getSecondHand().getSpeed(), 
											clock.getSecondHand().getCount(),
												clock.getRadius());
		}
	}
}
