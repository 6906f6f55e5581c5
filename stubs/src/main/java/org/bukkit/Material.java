package org.bukkit;

/** Stand-in for Bukkit's Material: the block types OrientationManager checks. */
public enum Material {
	LOG, LOG_2, QUARTZ_BLOCK, HAY_BLOCK, PISTON_BASE, PISTON_STICKY_BASE, STEP, WOOD_STEP
}
