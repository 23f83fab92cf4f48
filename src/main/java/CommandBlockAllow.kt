/*
 * Plugin entry point that on enable registers one listener and binds four commands to their
 * executors, and on disable unregisters the plugin's listeners.
 */
import org.bukkit.Bukkit
import org.bukkit.plugin.java.JavaPlugin
import java.util.logging.Logger
import org.bukkit.event.HandlerList

class CommandBlockAllow : JavaPlugin() {
    private val log: Logger = Bukkit.getLogger()

    override fun onEnable() {
        log.info("[CommandBlockAllow] Registering event listeners...")
        server.pluginManager.registerEvents(CommandBlockInteractListener(), this)
        log.info("[CommandBlockAllow] Registering commands...")
        // getCommand returns null for a command missing from the plugin descriptor, so the !!
        // makes enabling fail rather than silently skip that command.
        getCommand("togglecommandblock")!!.setExecutor(ToggleCommandBlockCommand())
        getCommand("addcmdexception")!!.setExecutor(AddOperatorCommand())
        getCommand("removecmdexception")!!.setExecutor(RemoveOperatorCommand())
        getCommand("listcmdexceptions")!!.setExecutor(ListOperatorsCommand())
        log.info("[CommandBlockAllow] Done loading!")
    }

    override fun onDisable() {
        log.info("[CommandBlockAllow] Unregistering event listeners...")
        HandlerList.unregisterAll(this)
        log.info("[CommandBlockAllow] Done unloading!")
    }
}
