/*
 * Handles the add command: one argument appends that name to the shared operators list, which the
 * move listener checks before revoking granted op.
 */
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import java.util.logging.Logger

class AddOperatorCommand : CommandExecutor {
    private val log: Logger = Bukkit.getLogger()

    override fun onCommand(sender: CommandSender?, command: Command?, label: String?, args: Array<out String>?): Boolean {
        if (args == null || args.size != 1) {
            return false
        } else {
            // A new list is built each time, and a name already present gets a second copy.
            operators = operators + args[0]
            log.info("[CommandBlockAllow] Added player '${args[0]}' to the list of added operators.")
            return true
        }
    }
}
