package org.bukkit;

/**
 * Stand-in for the server API's Effect: just the particle effects that the shipped config.yml and
 * the tests name.
 */
public enum Effect
{
	FLAME, HAPPY_VILLAGER, COLOURED_DUST
}
