package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colours OrientationManager uses. */
public enum ChatColor {
	AQUA('b'), DARK_RED('4'), GOLD('6'), RED('c'), WHITE('f'), ITALIC('o');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00a7" + code;
	}
}
