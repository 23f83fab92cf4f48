/*
 * Logs the shared operators list, comma-joined, at info level and returns true; a null or
 * non-empty argument array returns false so the caller can show the usage.
 */
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import java.util.logging.Logger

class ListOperatorsCommand : CommandExecutor {
    private val log: Logger = Bukkit.getLogger()

    override fun onCommand(sender: CommandSender?, command: Command?, label: String?, args: Array<out String>?): Boolean {
        if (args == null || args.isNotEmpty()) {
            return false
        } else {
            log.info("[CommandBlockAllow] Added operators: ${operators.joinToString(", ")}")
            return true
        }
    }
}
