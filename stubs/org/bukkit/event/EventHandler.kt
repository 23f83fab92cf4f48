// Stand-in for the Bukkit server API.
package org.bukkit.event

import org.bukkit.plugin.java.JavaPlugin

enum class EventPriority { HIGHEST }

/**
 * Priority is required here; Bukkit defaults to NORMAL.
 */
annotation class EventHandler(val priority: EventPriority)

interface Listener

object HandlerList {
    fun unregisterAll(plugin: JavaPlugin) {
        plugin.server.pluginManager.handlers.removeAll { it.first === plugin }
    }
}
