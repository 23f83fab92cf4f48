// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java

import org.bukkit.Server
import org.bukkit.command.Command

abstract class JavaPlugin {
    /**
     * Set by load(), not Bukkit's plugin loader.
     */
    lateinit var server: Server
    val commands = mutableMapOf<String, Command>()

    fun getCommand(name: String) = commands[name]

    open fun onEnable() {}

    open fun onDisable() {}
}
