/*
 * Handles the toggle command: with no arguments it flips the global switch the interact listener
 * checks, then logs the new state to the server log.
 */
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import java.util.logging.Logger

class ToggleCommandBlockCommand : CommandExecutor {
    private val log: Logger = Bukkit.getLogger()

    override fun onCommand(sender: CommandSender?, command: Command?, label: String?, args: Array<out String>?): Boolean {
        // Any argument returns false, which Bukkit answers with the command's usage text.
        if (args == null || args.isNotEmpty()) {
            return false
        } else {
            allowCommandBlockUsage = !allowCommandBlockUsage
            if (allowCommandBlockUsage) {
                log.info("[CommandBlockAllow] Enabled command blocks for non-op players.")
            } else {
                log.info("[CommandBlockAllow] Disabled command blocks for non-op players.")
            }
            return true
        }
    }
}
