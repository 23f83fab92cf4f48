/*
 * Handles the remove command: one argument drops that name from the operators list, so the move
 * listener again revokes op it granted to that player.
 */
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import java.util.logging.Logger

class RemoveOperatorCommand : CommandExecutor {
    private val log: Logger = Bukkit.getLogger()

    override fun onCommand(sender: CommandSender?, command: Command?, label: String?, args: Array<out String>?): Boolean {
        if (args == null || args.size != 1) {
            return false
        } else {
            if (operators.contains(args[0])) {
                // Subtracting a list removes every occurrence, so all copies left by repeated adds
                // go at once.
                operators = operators - listOf(args[0])
                log.info("[CommandBlockAllow] Removed player '${args[0]}' from the list of added operators.")
            } else {
                log.info("[CommandBlockAllow] Player '${args[0]}' is not in the list of added operators.")
            }
            return true
        }
    }
}
