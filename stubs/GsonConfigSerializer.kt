// Stand-in for Cloth Config's Gson serializer: config/<name>.json under the game directory, which
// is the working directory.
package me.shedaniel.autoconfig.serializer

import com.google.gson.GsonBuilder
import me.shedaniel.autoconfig.ConfigData
import me.shedaniel.autoconfig.annotation.Config
import java.io.File

class GsonConfigSerializer<T : ConfigData>(definition: Config, private val configClass: Class<T>) {
    private val file = File("config", definition.name + ".json")
    private val gson = GsonBuilder().setPrettyPrinting().create()

    // A missing file is written with the defaults, so that the user has one to edit.
    fun deserialize(): T {
        if (file.exists()) return file.reader().use { gson.fromJson(it, configClass) }
        val config = configClass.getDeclaredConstructor().newInstance()
        file.parentFile.mkdirs()
        file.writeText(gson.toJson(config))
        return config
    }
}
