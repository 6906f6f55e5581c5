package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's Player: a name and an op flag. Permissions follow the default that
 * plugin.yml gives them (true, false, op, not op); an undeclared one is for ops only.
 */
public class Player implements CommandSender {

	public final List<String> messages = new ArrayList<String>();
	private final String name;
	private final Map<String, String> permissionDefaults;
	private boolean op;

	public Player(String name, Map<String, String> permissionDefaults){
		this.name = name;
		this.permissionDefaults = permissionDefaults;
	}

	public void setOp(boolean op){
		this.op = op;
	}

	@Override
	public void sendMessage(String message){
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public String getName(){
		return name;
	}

	@Override
	public boolean hasPermission(String permission){
		String permissionDefault = permissionDefaults.containsKey(permission) ? permissionDefaults.get(permission) : "op";
		return permissionDefault.equals("true") || permissionDefault.equals(op ? "op" : "not op");
	}
}
