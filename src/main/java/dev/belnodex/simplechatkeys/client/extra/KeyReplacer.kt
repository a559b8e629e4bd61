/*
 * Rewrites outgoing chat messages by expanding placeholder keys such as {POS}, {HP} or {TIME} into
 * live player, world and clock values. register installs one MODIFY_CHAT listener. The listener
 * walks the keys in a fixed order, checks each key's config toggle, and returns the rewritten
 * text. Earlier expansions can introduce later keys: {LOC} inserts a template of {DIM}, {POS} and
 * {BIOME}, which the following blocks then fill in.
 */
package dev.belnodex.simplechatkeys.client.extra

import dev.belnodex.simplechatkeys.client.config.ModConfig
import me.shedaniel.autoconfig.AutoConfig
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_5321
import net.minecraft.class_746
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

@Environment(EnvType.CLIENT)
class KeyReplacer {
    /**
     * This is read once when the replacer is constructed, so AutoConfig registration has to happen
     * first.
     */
    private val config = AutoConfig.getConfigHolder(ModConfig::class.java).config

    fun register() {
        // Whatever the lambda returns becomes the outgoing message, so returning the input
        // unchanged leaves the chat as typed.
        ClientSendMessageEvents.MODIFY_CHAT.register {
            val mc: class_310 = class_310.method_1551()
            // This is a working copy. Returning it instead of this copy discards every expansion
            // done so far.
            var message = it

            // {LOC} expands to a template of other keys, which the blocks below then fill in
            if (config.locEnabled) {
                // The key is detected and replaced case-insensitively, so {loc} also matches.
                if (message.contains("{LOC}", ignoreCase = true)) {
                    // If mc.field_1724 is null, the whole rewrite is abandoned and the original
                    // text is sent, even though {LOC} itself reads no player data.
                    mc.field_1724 ?: return@register it
                    message = message.replace("{LOC}", config.locString, true)
                }
            }
            if (config.posEnabled) {
                if (message.contains("{POS}", ignoreCase = true)) {
                    val player: class_746 = mc.field_1724 ?: return@register it
                    val pos: class_2338 = player.method_24515()

                    // The position is filled into posString first. The default template yields
                    // something like 12, 64, -30.
                    message = message.replace("{POS}", config.posString
                        .replace("{X}", pos.method_10263().toString(), ignoreCase = false)
                        .replace("{Y}", pos.method_10264().toString(), ignoreCase = false)
                        .replace("{Z}", pos.method_10260().toString(), ignoreCase = false), true)
                }
            }
            if (config.dimEnabled) {
                if (message.contains("{DIM}", ignoreCase = true)) {
                    val player: class_746 = mc.field_1724 ?: return@register it
                    val dimension: class_5321<class_1937> = player.method_37908().method_27983()
                    // This is kept for any dimension key other than the three compared below.
                    var worldName = "Unknown World"

                    if (dimension == class_1937.field_25179) {
                        worldName = "Overworld"
                    } else if (dimension == class_1937.field_25180) {
                        worldName = "Nether"
                    } else if (dimension == class_1937.field_25181) {
                        worldName = "End"
                    }

                    // With the default dimString the result is just the name, for example Nether.
                    message = message.replace("{DIM}", config.dimString.replace("{DIMENSION}", worldName, ignoreCase = false), true)
                }
            }
            if (config.biomeEnabled) {
                if (message.contains("{BIOME}", ignoreCase = true)) {
                    val player: class_746 = mc.field_1724 ?: return@register it
                    val biome = class_2960.method_60654(player.method_5770().method_23753(player.method_24515()).method_55840()).method_12832()

                    // This also expands the {BIOME} inserted earlier by {LOC}, because that block
                    // runs before this one.
                    message = message.replace("{BIOME}", config.biomeString.replace("{BIOME}", biome, ignoreCase = false), true)
                }
            }
            if (config.nameEnabled) {
                if (message.contains("{NAME}", ignoreCase = true)) {
                    val player: class_746 = mc.field_1724 ?: return@register it

                    message = message.replace("{NAME}", config.nameString.replace("{NAME}", player.method_5477().string, ignoreCase = false), true)
                }
            }
            if (config.uuidEnabled) {
                if (message.contains("{UUID}", ignoreCase = true)) {
                    val player: class_746 = mc.field_1724 ?: return@register it

                    message = message.replace("{UUID}", config.uuidString.replace("{UUID}", player.method_5667().toString(), ignoreCase = false), true)
                }
            }
            if (config.hpEnabled) {
                if (message.contains("{HP}", ignoreCase = true)) {
                    val player: class_746 = mc.field_1724 ?: return@register it

                    // Only {HP} is searched for in the message, so a {MAX_HP} typed alone is left
                    // as literal text.
                    message = message.replace("{HP}", config.hpString
                        .replace("{HP}", player.method_6032().toString(), ignoreCase = false)
                        .replace("{MAX_HP}", player.method_6063().toString(), ignoreCase = false), true)
                }
            }
            // The time and date blocks need no player and never abort the rewrite.
            if (config.timeEnabled) {
                if (message.contains("{TIME}", ignoreCase = true)) {
                    try {
                        val currentTime: LocalDateTime = LocalDateTime.now()
                        // ofPattern throws on an invalid pattern, and the catch below turns that
                        // into a marker so the message is still sent. The default HH:mm:ss gives,
                        // for example, 14:05:09.
                        val timeFormatter = DateTimeFormatter.ofPattern(config.timeString)
                        val formattedTime = currentTime.format(timeFormatter)

                        message = message.replace("{TIME}", formattedTime, true)
                    } catch (_: Exception) {
                        message = message.replace("{TIME}", "INVALID TIME_FORMAT", true)
                    }
                }
            }
            if (config.dateEnabled) {
                if (message.contains("{DATE}", ignoreCase = true)) {
                    try {
                        // SimpleDateFormat's constructor throws on a bad pattern, which leads to
                        // the same fallback as the time block.
                        val currentDate: String = SimpleDateFormat(config.dateString).format(Date())
                        message = message.replace("{DATE}", currentDate, true)
                    } catch (_: Exception) {
                        message = message.replace("{DATE}", "INVALID DATE_FORMAT", true)
                    }
                }
            }

            // This point is reached only when no block abandoned the rewrite.
            return@register message
        }
    }
}
