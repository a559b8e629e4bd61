/*
 * Client entry point that registers the mod's settings with AutoConfig, stored through a Gson
 * serializer, and then installs the chat key replacer.
 */
package dev.belnodex.simplechatkeys.client

import dev.belnodex.simplechatkeys.client.config.ModConfig
import dev.belnodex.simplechatkeys.client.extra.KeyReplacer
import me.shedaniel.autoconfig.AutoConfig
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
class MainClient : ClientModInitializer {
    override fun onInitializeClient() {
        // This must run before KeyReplacer is constructed, because its config field fetches this
        // holder when it is created.
        AutoConfig.register(ModConfig::class.java, ::GsonConfigSerializer)
        KeyReplacer().register()
    }
}
