// Stand-in for Fabric Loader's API: the entry point types and the side annotation the mod uses.
package net.fabricmc.api

interface ModInitializer {
    fun onInitialize()
}

interface ClientModInitializer {
    fun onInitializeClient()
}

enum class EnvType { CLIENT }

annotation class Environment(val value: EnvType)
