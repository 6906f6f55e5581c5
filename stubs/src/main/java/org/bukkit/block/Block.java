package org.bukkit.block;

import org.bukkit.Material;

/** Stand-in for Bukkit's Block: a placed block's type and data value. */
public class Block {

	private final Material type;
	private byte data;

	public Block(Material type, byte data){
		this.type = type;
		this.data = data;
	}

	public Material getType(){
		return type;
	}

	public byte getData(){
		return data;
	}

	public void setData(byte data){
		this.data = data;
	}
}
