/*
 * Lets non-op players work with command blocks while the global switch is on. Right-clicking one
 * with the edit permission makes the player op, and the next move event takes op away unless the
 * name is in the operators list. Holding and breaking are gated by separate permissions. The
 * granted set links the two handlers, so only op given out here is revoked.
 */
import org.bukkit.Effect
import org.bukkit.Material
import org.bukkit.Sound
import org.bukkit.event.EventHandler
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.event.player.PlayerMoveEvent

class CommandBlockInteractListener : Listener {
    private val commandBlocks = arrayOf(Material.COMMAND, Material.COMMAND_CHAIN, Material.COMMAND_REPEATING)
    /**
     * Names made op by onPlayerInteract, each removed when onPlayerMove revokes it.
     */
    private val granted = mutableSetOf<String>()

    @EventHandler(priority = EventPriority.HIGHEST)
    fun onPlayerInteract(event: PlayerInteractEvent) {
        val player = event.player

        // Real ops, and players already granted op, skip every check.
        if (player.isOp) {
            return
        }

        if (allowCommandBlockUsage && event.action == Action.RIGHT_CLICK_BLOCK) {

            val holding = player.inventory.itemInMainHand.type
            val clicked = event.clickedBlock.type

            if (clicked in commandBlocks && player.hasPermission("commandblockallow.editcommandblocks")) {
                player.isOp = true
                granted += player.name
                event.isCancelled = true
            } else if (holding in commandBlocks) {
                // Right-clicking another block while holding a command block is cancelled without
                // the use permission; when allowed, the stone place sound plays.
                event.isCancelled = !player.hasPermission("commandblockallow.usecommandblocks")
                if (!event.isCancelled) {
                    player.world.playSound(player.location, Sound.BLOCK_STONE_PLACE, 10F, 1F)
                }
            }

        } else if (allowCommandBlockUsage && event.action == Action.LEFT_CLICK_BLOCK) {

            val block = event.clickedBlock.type

            if (block in commandBlocks && player.hasPermission("commandblockallow.breakcommandblocks")) {
                // Removes the block at once on the first left click by setting it to air.
                event.clickedBlock.location.block.type = Material.AIR
                player.world.playSound(player.location, Sound.BLOCK_STONE_BREAK, 10F, 1F)
                // Legacy numeric block ids select the break particle
                player.world.playEffect(event.clickedBlock.location, Effect.STEP_SOUND, when (block) {
                    // Since block is a command block, only COMMAND_CHAIN reaches the else branch.
                    Material.COMMAND -> 137
                    Material.COMMAND_REPEATING -> 210
                    else -> 211
                })
            } else if (block in commandBlocks && !player.hasPermission("commandblockallow.breakcommandblocks")) {
                event.isCancelled = true
            }

        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    fun onPlayerMove(event: PlayerMoveEvent) {
        // Revokes the op status granted for editing a command block, except for listed players
        if (event.player.name in operators) {
            return
        } else if (granted.remove(event.player.name)) {
            event.player.isOp = false
        }
    }
}
