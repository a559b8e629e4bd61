package dev.belnodex.simplechatkeys

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Each start runs the stand-in game in a JVM of its own, in a game directory of the test's own, so
 * that it loads the mod from fabric.mod.json and reads its config afresh, as a real start would.
 */
class ChatKeysTest {
    /**
     * JUnit makes a fresh directory for each test, so each test's first start finds no config and
     * writes the defaults.
     */
    @TempDir
    lateinit var gameDir: File

    private val configFile get() = File(gameDir, "config/simplechatkeys.json")

    /**
     * use closes standard input after the lines are written, which ends the game's read loop.
     * readLines then returns once the game exits and closes its output.
     */
    private fun start(vararg lines: String, player: Map<String, String> = emptyMap()): List<String> {
        val java = File(System.getProperty("java.home"), "bin/java").path
        // For example, "name" to "Alex" becomes -Dplayer.name=Alex, which the game reads as
        // player.name.
        val properties = player.map { (name, value) -> "-Dplayer.$name=$value" }
        val process = ProcessBuilder(listOf(java, "-cp", System.getProperty("java.class.path")) + properties + "game.GameKt")
            .directory(gameDir).redirectError(ProcessBuilder.Redirect.INHERIT).start()
        process.outputStream.bufferedWriter().use { it.write(lines.joinToString("\n")) }
        return process.inputStream.bufferedReader().readLines()
    }

    /**
     * Replacements are applied in order, each to the previous result. A from text that is not in
     * the file leaves it unchanged without failing.
     */
    private fun editConfig(vararg changes: Pair<String, String>) =
        configFile.writeText(changes.fold(configFile.readText()) { text, (from, to) -> text.replace(from, to) })

    @Test
    fun `the loader starts MainClient from fabric mod json and a typed name key is filled`() {
        assertEquals(listOf("hi Alex"), start("hi {NAME}", player = mapOf("name" to "Alex")))
    }

    @Test
    fun `the first start writes the defaults and the next start reads the edited file`() {
        assertEquals(listOf("0, 64, 0 Overworld"), start("{POS} {DIM}"))
        assertTrue(configFile.readText().contains("\"locString\": \"{DIM}: {POS} ({BIOME})\""))

        // With posEnabled false, {POS} stays as typed, as the next assertion expects.
        editConfig("\"posEnabled\": true" to "\"posEnabled\": false", "{DIMENSION}" to "in {DIMENSION}")
        assertEquals(listOf("{POS} in Overworld"), start("{POS} {DIM}"))
    }

    @Test
    fun `location keys give the place, dimension and biome`() {
        val player = mapOf("x" to "10", "y" to "64", "z" to "-5", "biome" to "minecraft:soul_sand_valley")
        assertEquals(
            listOf("Overworld: 10, 64, -5 (soul_sand_valley)", "10, 64, -5 | Overworld | soul_sand_valley"),
            start("{LOC}", "{POS} | {DIM} | {BIOME}", player = player),
        )
        for ((dim, name) in listOf("minecraft:the_nether" to "Nether", "minecraft:the_end" to "End", "mymod:moon" to "Unknown World")) {
            assertEquals(listOf(name), start("{DIM}", player = mapOf("dim" to dim)))
        }
    }

    @Test
    fun `player keys give the uuid and health of max health`() {
        val uuid = "069a79f4-44e9-4726-a5be-fca90e38aaf5"
        // maxHp is not set, so it stays at its default of 20, giving 12.5/20.0.
        assertEquals(listOf("$uuid 12.5/20.0"), start("{UUID} {HP}", player = mapOf("uuid" to uuid, "hp" to "12.5")))
    }

    @Test
    fun `clock keys follow their patterns and an invalid pattern is reported in the message`() {
        val today = SimpleDateFormat("dd.MM.yyyy").format(Date())
        assertTrue(start("{TIME} {DATE}").single().matches(Regex("\\d\\d:\\d\\d:\\d\\d $today")))

        editConfig("HH:mm:ss" to "{bad", "dd.MM.yyyy" to "bad")
        assertEquals(listOf("at INVALID TIME_FORMAT on INVALID DATE_FORMAT"), start("at {TIME} on {DATE}"))
    }

    @Test
    fun `keys match in any case and with no player a message comes back as typed`() {
        // With no player properties, the defaults apply: 0, 64, 0 in the Overworld, plains, and 20
        // of 20 health.
        assertEquals(listOf("Overworld: 0, 64, 0 (plains) 20.0/20.0"), start("{loc} {Hp}"))
        assertEquals(listOf("{Name} at {TIME}"), start("{Name} at {TIME}", player = mapOf("none" to "true")))
    }
}
