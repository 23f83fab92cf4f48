// Stand-in for the Bukkit server API.
package org.bukkit.event.player

import org.bukkit.Block
import org.bukkit.Player
import org.bukkit.event.block.Action

class PlayerInteractEvent(val player: Player, val action: Action, val clickedBlock: Block) {
    var isCancelled = false
}

class PlayerMoveEvent(val player: Player)
