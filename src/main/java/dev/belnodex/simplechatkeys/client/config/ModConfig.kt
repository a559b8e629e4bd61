/*
 * Holds the persisted client settings, saved under the name simplechatkeys, with one on/off toggle
 * per chat key. Each key also has a template or a date/time pattern, and KeyReplacer reads all of
 * these when it expands outgoing messages.
 */
package dev.belnodex.simplechatkeys.client.config

import me.shedaniel.autoconfig.ConfigData
import me.shedaniel.autoconfig.annotation.Config
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Config(name = "simplechatkeys")
@Environment(EnvType.CLIENT)
class ModConfig : ConfigData {
    var locEnabled: Boolean = true
    var posEnabled: Boolean = true
    var dimEnabled: Boolean = true
    var biomeEnabled: Boolean = true
    var nameEnabled: Boolean = true
    var uuidEnabled: Boolean = true
    var hpEnabled: Boolean = true
    var timeEnabled: Boolean = true
    var dateEnabled: Boolean = true

    /**
     * Templates hold inner keys that are substituted case-sensitively. locString is itself made of
     * other chat keys, which KeyReplacer expands later in the same pass.
     */
    var locString: String = "{DIM}: {POS} ({BIOME})"
    var posString: String = "{X}, {Y}, {Z}"
    var dimString: String = "{DIMENSION}"
    var biomeString: String = "{BIOME}"
    var nameString: String = "{NAME}"
    var uuidString: String = "{UUID}"
    var hpString: String = "{HP}/{MAX_HP}"
    /**
     * timeString is a DateTimeFormatter pattern and dateString is a SimpleDateFormat pattern. A
     * bad pattern inserts an error marker instead of the value.
     */
    var timeString: String = "HH:mm:ss"
    var dateString: String = "dd.MM.yyyy"
}
