/*
 * Handles the orient command. With no arguments it prints plugin details. Otherwise it matches the
 * first argument case-insensitively, checks a permission, and then shows a help page, reloads the
 * configuration, or passes a lower-case action key and the sender's name to
 * OrientationManager.orientate, which toggles that sender's placement settings. Every
 * permission-denied branch sends a message and returns true, while argument forms that match no
 * branch return false.
 */
package io.github.SylaDex.OrientationManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class OrientationCMDExec implements CommandExecutor {

	/**
	 * Plugin instance passed in by onEnable; it supplies the plugin.yml description, reloadConfig
	 * and orientate.
	 */
	public OrientationManager orient;
	public OrientationCMDExec(OrientationManager orient){
		this.orient = orient;
	}
	
	/**
	 * Page must be 1 or 2, since any other value prints only the header line.
	 */
	public void helpOutput(int page, CommandSender sender){
		sender.sendMessage(ChatColor.DARK_RED+"O====== " +ChatColor.WHITE+"Help Page("+page+"/2)"+ ChatColor.DARK_RED+" ======O");
		// Page 1 covers info, help, reload and the log and quarts toggles; page 2 covers hay,
		// slab, piston and reset.
		if(page == 1){
			sender.sendMessage(ChatColor.GOLD+"/orient: "+ChatColor.WHITE+"OrientationManager Info");
			sender.sendMessage(ChatColor.GOLD+"/orient help [page]: "+ChatColor.WHITE+"Show the Help Screen");
			sender.sendMessage(ChatColor.GOLD+"/orient reload: "+ChatColor.WHITE+"Reload the plugin");
			sender.sendMessage(ChatColor.GOLD+"/orient log: "+ChatColor.WHITE+"Change Log Orientation");
			sender.sendMessage(ChatColor.GOLD+"/orient log [all]: "+ChatColor.WHITE+"Change Log placement to bark on all sides");
			sender.sendMessage(ChatColor.GOLD+"/orient quarts: "+ChatColor.WHITE+"Change Quarts pillar Orientation");			
		}	
		if(page == 2){
			sender.sendMessage(ChatColor.GOLD+"/orient hay: "+ChatColor.WHITE+"Change Hay Orientation");
			sender.sendMessage(ChatColor.GOLD+"/orient slab: "+ChatColor.WHITE+"Reset the Slab Orientation");
			sender.sendMessage(ChatColor.GOLD+"/orient slab [Top/Bottom]: "+ChatColor.WHITE+"Change Slab Orientation");
			sender.sendMessage(ChatColor.GOLD+"/orient piston: "+ChatColor.WHITE+"Change piston placement to place All Piston head block");
			sender.sendMessage(ChatColor.GOLD+"/orient reset: "+ChatColor.WHITE+"Reset all Orientation changes");
		}
		
		
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// getName() is the registered command name rather than the typed label, so any alias of
		// orient also gets here.
		if(cmd.getName().equalsIgnoreCase("orient")){
			// No permission is checked for the bare command; name, description and version come
			// from the plugin's plugin.yml.
			if(args.length == 0){
				sender.sendMessage(ChatColor.DARK_RED+"Name: "+ChatColor.RED+""+ChatColor.ITALIC+orient.getDescription().getName());
				sender.sendMessage(ChatColor.DARK_RED+"Desc: "+ChatColor.RED+""+ChatColor.ITALIC+orient.getDescription().getDescription());
				sender.sendMessage(ChatColor.DARK_RED+"Ver: "+ChatColor.RED+""+ChatColor.ITALIC+orient.getDescription().getVersion());
				sender.sendMessage(ChatColor.DARK_RED+"Author: "+ChatColor.RED+""+ChatColor.ITALIC+"Morrow");
				sender.sendMessage(ChatColor.RED+"Type "+ChatColor.AQUA+"/orient help"+ChatColor.RED+" or "+ChatColor.AQUA+"orientation help "+ChatColor.RED+"For Commands");
				return true;
			}
			else if(args.length >= 1){
				if(args[0].equalsIgnoreCase("reload")){
					// reloadConfig rereads config.yml into the in-memory configuration that
					// orientate and onBlockPlace read, which matches the file because orientate
					// saves on every call.
					if(sender.hasPermission("orient.reload")){
						orient.reloadConfig();
						sender.sendMessage(ChatColor.RED+"Reload Complete");
						return true;
					}
					else{
						sender.sendMessage(ChatColor.RED+"You do not have Permission to perform this command");
						return true;
					}
				}
				else if(args[0].equalsIgnoreCase("help")){
					if(sender.hasPermission("orient.help")){
						// Both '/orient help' and '/orient help 1' show page 1. A page such as
						// '3', or a third argument, skips all three branches and falls through to
						// return false.
						if(args.length == 1){
							helpOutput(1, sender);
							return true;
						}
						else if(args.length == 2 && args[1].equalsIgnoreCase("1")){
							helpOutput(1, sender);
							return true;
						}
						else if(args.length == 2 && args[1].equalsIgnoreCase("2")){
							helpOutput(2, sender);
							return true;
						}
					}
					else{
						sender.sendMessage(ChatColor.RED+"You do not have Permission to perform this command");
						return true;
					}
				}
				else if(args[0].equalsIgnoreCase("log")){
					// Every toggling subcommand shares the orient.orient permission.
					if(sender.hasPermission("orient.orient")){
						if(args.length == 1){
							// Settings are keyed by sender.getName(), the same name onBlockPlace
							// looks up from the placing player. '/orient log all' maps to logall,
							// and any other second argument falls through to return false.
							orient.orientate("log", sender.getName(), sender);
							return true;
						}
						else if(args.length == 2 && args[1].equalsIgnoreCase("all")){
							orient.orientate("logall", sender.getName(), sender);
							return true;
						}
					}
					else{
						sender.sendMessage(ChatColor.RED+"You do not have Permission to perform this command");
						return true;
					}
				}
				else if(args[0].equalsIgnoreCase("quarts")){
					if(sender.hasPermission("orient.orient")){
						orient.orientate("quarts", sender.getName(), sender);
						return true;
					}
					else{
						sender.sendMessage(ChatColor.RED+"You do not have Permission to perform this command");
						return true;
					}
				}
				else if(args[0].equalsIgnoreCase("hay")){
					if(sender.hasPermission("orient.orient")){
						orient.orientate("hay", sender.getName(), sender);
						return true;
					}
					else{
						sender.sendMessage(ChatColor.RED+"You do not have Permission to perform this command");
						return true;
					}
				}
				else if(args[0].equalsIgnoreCase("piston")){
					if(sender.hasPermission("orient.orient")){
						orient.orientate("piston", sender.getName(), sender);
						return true;
					}
					else{
						sender.sendMessage(ChatColor.RED+"You do not have Permission to perform this command");
						return true;
					}
				}
				else if(args[0].equalsIgnoreCase("slab")){
					if(sender.hasPermission("orient.orient")){
						// With no second argument the slab action clears both slab modes. A second
						// argument of top or bottom, in any case, locks one half, and anything
						// else falls through to return false.
						if(args.length == 1){
							orient.orientate("slab", sender.getName(), sender);
							return true;
						}
						else if(args.length == 2){
							if(args[1].equalsIgnoreCase("top")){
								orient.orientate("slabtop", sender.getName(), sender);
								return true;
							}
							else if(args[1].equalsIgnoreCase("bottom")){
								orient.orientate("slabbottom", sender.getName(), sender);
								return true;
							}
							
						}
						
					}
					else{
						sender.sendMessage(ChatColor.RED+"You do not have Permission to perform this command");
						return true;
					}
				}
				else if(args[0].equalsIgnoreCase("reset")){
					if(sender.hasPermission("orient.orient")){
						orient.orientate("clear", sender.getName(), sender);
						return true;
					}
					else{
						sender.sendMessage(ChatColor.RED+"You do not have Permission to perform this command");
						return true;
					}
				}
			}
		}
		// Reached for unknown subcommands and unmatched argument forms, such as an unknown help page.
		// Returning false makes Bukkit show the command's usage text.
		return false;
	}

}
