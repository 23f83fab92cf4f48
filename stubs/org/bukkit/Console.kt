// Stand-in server console: loads the plug-in from plugin.yml, then runs typed lines.
package org.bukkit

import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

fun load(): JavaPlugin {
    val description = Yaml().load<Map<String, Any>>(JavaPlugin::class.java.getResourceAsStream("/plugin.yml"))
    val plugin = Class.forName(description["main"] as String).getDeclaredConstructor().newInstance() as JavaPlugin
    plugin.server = Server()
    plugin.commands += (description["commands"] as Map<String, Map<String, String>>).mapValues { Command(it.value["usage"] ?: "/<command>") }
    // Bukkit's loader calls onLoad before onEnable; this stub has no onLoad step.
    plugin.onEnable()
    return plugin
}

fun main() {
    val plugin = load()
    val players = mutableMapOf<String, Player>()
    System.`in`.bufferedReader().lineSequence().map { it.split(" ") }.forEach { words ->
        val command = plugin.getCommand(words[0])
        if (command != null) {
            // In Bukkit, PluginCommand sends the usage to the sender itself on false; here the
            // console prints it.
            if (!command.execute(object : CommandSender {}, words[0], words.drop(1).toTypedArray())) println(command.usage.replace("<command>", words[0]))
            return@forEach
        }
        val player = players.getOrPut(words[0]) { Player(words[0]) }
        when (words.getOrNull(1)) {
            "grant" -> player.permissions += words[2]
            "op" -> player.isOp = true
            "hold" -> player.inventory.itemInMainHand.type = Material.valueOf(words[2])
            "move" -> plugin.server.pluginManager.callEvent(PlayerMoveEvent(player))
            "right", "left" -> {
                val event = PlayerInteractEvent(player, Action.valueOf(words[1].uppercase() + "_CLICK_BLOCK"), Block(Material.valueOf(words[2])))
                plugin.server.pluginManager.callEvent(event)
                println("cancelled=${event.isCancelled} block=${event.clickedBlock.type}")
            }
        }
        println("${player.name} op=${player.isOp}")
    }
    plugin.onDisable()
}
