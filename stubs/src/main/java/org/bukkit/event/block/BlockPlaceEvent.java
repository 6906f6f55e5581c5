/*
 * Unlike Bukkit's event, this one cannot be cancelled.
 */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/** Stand-in for Bukkit's BlockPlaceEvent. */
public class BlockPlaceEvent {

	private final Block block;
	private final Player player;

	public BlockPlaceEvent(Block block, Player player){
		this.block = block;
		this.player = player;
	}

	public Block getBlockPlaced(){
		return block;
	}

	public Player getPlayer(){
		return player;
	}
}
