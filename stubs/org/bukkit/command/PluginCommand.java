package org.bukkit.command;

/** Stand-in for Bukkit's PluginCommand (API 1.16.5): a command of plugin.yml, run by its executor. */
public final class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return executor != null && executor.onCommand(sender, this, commandLabel, args);
    }
}
