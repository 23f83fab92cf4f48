// Stand-in for the Bukkit server API.
package org.bukkit

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin
import java.lang.reflect.Method
import java.util.logging.ConsoleHandler
import java.util.logging.LogRecord
import java.util.logging.Logger

object Bukkit {
    private val logger = Logger.getLogger("Server").apply {
        useParentHandlers = false
        addHandler(object : ConsoleHandler() {
            override fun publish(record: LogRecord) = println("[${record.level}] ${record.message}")
        })
    }

    fun getLogger(): Logger = logger
}

enum class Material { AIR, STONE, COMMAND, COMMAND_CHAIN, COMMAND_REPEATING }

enum class Sound { BLOCK_STONE_PLACE, BLOCK_STONE_BREAK }

enum class Effect { STEP_SOUND }

class ItemStack(var type: Material)

class PlayerInventory {
    val itemInMainHand = ItemStack(Material.AIR)
}

class Block(var type: Material) {
    val location = Location(this)
}

class Location(val block: Block)

class World {
    fun playSound(location: Location, sound: Sound, volume: Float, pitch: Float) = println("Played sound $sound")

    fun playEffect(location: Location, effect: Effect, data: Int) = println("Played effect $effect with data $data")
}

class Player(val name: String) {
    var isOp = false
    val permissions = mutableSetOf<String>()
    val inventory = PlayerInventory()
    val world = World()
    val location = Location(Block(Material.AIR))

    /**
     * Only granted names count here; in Bukkit, ops also hold permissions that default to op.
     */
    fun hasPermission(permission: String) = permission in permissions
}

class PluginManager {
    val handlers = mutableListOf<Triple<JavaPlugin, Listener, Method>>()

    fun registerEvents(listener: Listener, plugin: JavaPlugin) {
        listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) }
            .forEach { handlers += Triple(plugin, listener, it) }
    }

    /**
     * Ignores priority and calls handlers in registration order, unlike Bukkit's priority
     * ordering.
     */
    fun callEvent(event: Any) = handlers.filter { it.third.parameterTypes[0].isInstance(event) }.forEach { it.third.invoke(it.second, event) }
}

class Server {
    val pluginManager = PluginManager()
}
