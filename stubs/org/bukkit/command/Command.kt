// Stand-in for the Bukkit server API.
package org.bukkit.command

interface CommandSender

interface CommandExecutor {
    fun onCommand(sender: CommandSender?, command: Command?, label: String?, args: Array<out String>?): Boolean
}

class Command(val usage: String) {
    private lateinit var executor: CommandExecutor

    fun setExecutor(executor: CommandExecutor) {
        this.executor = executor
    }

    /**
     * No permission or enabled check, unlike Bukkit's PluginCommand.
     */
    fun execute(sender: CommandSender, label: String, args: Array<String>) = executor.onCommand(sender, this, label, args)
}
