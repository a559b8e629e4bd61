// Stand-in for Cloth Config's AutoConfig: registering a config class loads it through its
// serializer, and its holder hands that config to whoever asks for it later.
package me.shedaniel.autoconfig

import me.shedaniel.autoconfig.annotation.Config
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer

interface ConfigData

class ConfigHolder<T : ConfigData>(val config: T)

object AutoConfig {
    private val holders = HashMap<Class<*>, ConfigHolder<*>>()

    fun <T : ConfigData> register(configClass: Class<T>, serializerFactory: (Config, Class<T>) -> GsonConfigSerializer<T>) {
        val serializer = serializerFactory(configClass.getAnnotation(Config::class.java), configClass)
        holders[configClass] = ConfigHolder(serializer.deserialize())
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ConfigData> getConfigHolder(configClass: Class<T>) = holders.getValue(configClass) as ConfigHolder<T>
}
