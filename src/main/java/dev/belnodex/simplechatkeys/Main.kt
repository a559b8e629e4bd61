/*
 * Registers a common mod entry point whose initialization performs no work.
 */
package dev.belnodex.simplechatkeys

import net.fabricmc.api.ModInitializer

class Main : ModInitializer {
    override fun onInitialize() {}
}
