/*
 * Runs scripted lines through the stub console's main(), capturing standard output, and checks
 * that each expected fragment appears in it. Plugin state lives in top-level variables, so reset()
 * restores it before every test. A console line is either a command name with arguments or a
 * player name followed by grant, op, hold, move, right or left.
 */
import org.bukkit.load
import org.bukkit.main
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class CommandBlockAllowTest {
    /**
     * Suffix for a console line such as "Alex grant ...", which gives that player the edit
     * permission.
     */
    private val edit = "grant commandblockallow.editcommandblocks"

    @Before
    fun reset() {
        allowCommandBlockUsage = true
        operators = listOf()
    }

    /**
     * Each call loads a fresh plugin via main(), which reads input until it ends; a fragment may
     * span several printed lines because matching is against the whole captured text.
     */
    private fun assertConsole(input: String, vararg printed: String) {
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setIn(input.byteInputStream())
        System.setOut(PrintStream(out))
        main()
        System.setOut(stdout)
        printed.forEach { assertTrue(it, it in out.toString()) }
    }

    @Test
    fun startRegistersTheListenerAndStopUnregistersIt() {
        val plugin = load()
        // Registration adds one handler entry per @EventHandler method, so 2 here; onDisable must
        // remove them all.
        assertEquals(2, plugin.server.pluginManager.handlers.size)
        plugin.onDisable()
        assertEquals(0, plugin.server.pluginManager.handlers.size)
    }

    @Test
    fun toggle() = assertConsole("togglecommandblock\ntogglecommandblock\ntogglecommandblock x",
        "Disabled", "Enabled", "/togglecommandblock\n")

    @Test
    fun add() {
        assertConsole("addcmdexception Steve\naddcmdexception", "/addcmdexception <player>")
        assertEquals(listOf("Steve"), operators)
    }

    @Test
    fun remove() {
        operators = listOf("Steve")
        assertConsole("removecmdexception Steve\nremovecmdexception Steve\nremovecmdexception",
            "Removed", "is not in", "/removecmdexception <player>")
        assertTrue(operators.isEmpty())
    }

    @Test
    fun list() = assertConsole("addcmdexception Steve\naddcmdexception Alex\nlistcmdexceptions", "Added operators: Steve, Alex\n")

    @Test
    fun edit() = assertConsole("Alex $edit\nAlex right COMMAND_REPEATING", "cancelled=true block=COMMAND_REPEATING\nAlex op=true")

    @Test
    fun place() = assertConsole("Alex hold COMMAND_CHAIN\nAlex right STONE\nAlex grant commandblockallow.usecommandblocks\nAlex right STONE",
        "cancelled=true", "Played sound BLOCK_STONE_PLACE\ncancelled=false")

    @Test
    fun breakWithTheLegacyId() = assertConsole("Alex left COMMAND\nAlex grant commandblockallow.breakcommandblocks\n" +
        "Alex left COMMAND\nAlex left COMMAND_REPEATING\nAlex left COMMAND_CHAIN", "cancelled=true block=COMMAND\n",
        "STONE_BREAK", "data 137\ncancelled=false block=AIR", "data 210", "data 211")

    @Test
    fun moveRevokesOpUnlessListed() = assertConsole("addcmdexception Steve\nSteve $edit\nSteve right COMMAND\nSteve move\n" +
        "Alex $edit\nAlex right COMMAND\nAlex move\nBob op\nBob move", "Steve op=true\nSteve op=true", "Alex op=true\nAlex op=false",
        "Bob op=true\nBob op=true")

    @Test
    fun opIsLeftAloneAndSwitchedOffOnlyTheGrantedOpIsRevoked() = assertConsole("Alex $edit\nAlex right COMMAND\nAlex left COMMAND\n" +
        "togglecommandblock\nAlex move\nBob $edit\nBob right COMMAND\nBob left COMMAND", "cancelled=false block=COMMAND\nAlex op=true",
        "Alex op=false\nBob", "false block=COMMAND\nBob op=false\ncancelled=false")
}
