package org.bukkit.command;

/** Stand-in for Bukkit's Command: a command from plugin.yml and the executor that handles it. */
public class Command {

	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String usage){
		this.name = name;
		this.usage = usage;
	}

	public String getName(){
		return name;
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	/** Runs the executor and sends the usage text when it returns false. */
	public void execute(CommandSender sender, String label, String[] args){
		if(!executor.onCommand(sender, this, label, args)){
			sender.sendMessage(usage);
		}
	}
}
