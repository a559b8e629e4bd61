// Stand-in for the Minecraft client with Fabric Loader, which can't be had here. It loads the mod
// as the loader does, from fabric.mod.json; puts a player, set by the player.* system properties,
// into the game; then passes each line read from standard input through the chat event and prints
// the text that would be sent.
package game

import com.google.gson.JsonParser
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_5321
import net.minecraft.class_6880
import net.minecraft.class_746
import java.util.UUID

private fun property(name: String, default: String) = System.getProperty("player.$name", default)

private fun create(className: String) = Class.forName(className).getDeclaredConstructor().newInstance()

fun main() {
    val mod = Thread.currentThread().contextClassLoader.getResourceAsStream("fabric.mod.json")!!.reader().use { JsonParser.parseReader(it) }
    val entrypoints = mod.asJsonObject.getAsJsonObject("entrypoints")
    entrypoints.getAsJsonArray("main")?.forEach { (create(it.asString) as ModInitializer).onInitialize() }
    entrypoints.getAsJsonArray("client")?.forEach { (create(it.asString) as ClientModInitializer).onInitializeClient() }

    // player.none=true starts with no player, as on the title screen.
    if (!java.lang.Boolean.getBoolean("player.none")) {
        val name = property("name", "Player")
        class_310.method_1551().field_1724 = class_746(
            name,
            UUID.fromString(property("uuid", UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray()).toString())),
            class_2338(property("x", "0").toInt(), property("y", "64").toInt(), property("z", "0").toInt()),
            class_1937(
                class_5321(class_2960.method_60654(property("dim", "minecraft:overworld"))),
                class_6880(class_2960.method_60654(property("biome", "minecraft:plains"))),
            ),
            property("hp", "20").toFloat(),
            property("maxHp", "20").toFloat(),
        )
    }

    val chat = ClientSendMessageEvents.MODIFY_CHAT.invoker()
    generateSequence(::readLine).forEach { println(chat.modifySendChatMessage(it)) }
}
