// Stand-in for the Minecraft client, a host program that is not rebuilt here: only the members
// the mod calls, under their intermediary names, holding the values a world and player would have.
package net.minecraft

import java.util.UUID

/** The client. */
class class_310 {
    /** The player, or null while no world is joined. */
    var field_1724: class_746? = null

    companion object {
        private val instance = class_310()

        fun method_1551() = instance
    }
}

/** The client's player. */
class class_746(
    private val name: String,
    private val uuid: UUID,
    private val pos: class_2338,
    private val world: class_1937,
    private val health: Float,
    private val maxHealth: Float,
) {
    fun method_24515() = pos
    fun method_37908() = world
    fun method_5770() = world
    fun method_5477() = class_2561(name)
    fun method_5667() = uuid
    fun method_6032() = health
    fun method_6063() = maxHealth
}

/** A block position. */
class class_2338(private val x: Int, private val y: Int, private val z: Int) {
    fun method_10263() = x
    fun method_10264() = y
    fun method_10260() = z
}

/** A world; this one has a single biome everywhere. */
class class_1937(private val dimension: class_5321<class_1937>, private val biome: class_6880) {
    fun method_27983() = dimension

    @Suppress("UNUSED_PARAMETER")
    fun method_23753(pos: class_2338) = biome

    companion object {
        val field_25179 = class_5321<class_1937>(class_2960.method_60654("minecraft:overworld"))
        val field_25180 = class_5321<class_1937>(class_2960.method_60654("minecraft:the_nether"))
        val field_25181 = class_5321<class_1937>(class_2960.method_60654("minecraft:the_end"))
    }
}

/** A registry key, equal to another when their ids are equal. */
data class class_5321<T>(val id: class_2960)

/** A biome entry. */
class class_6880(private val id: class_2960) {
    fun method_55840() = id.toString()
}

/** An identifier, "namespace:path". */
data class class_2960(val namespace: String, val path: String) {
    fun method_12832() = path

    override fun toString() = "$namespace:$path"

    companion object {
        fun method_60654(id: String) = class_2960(id.substringBefore(':', "minecraft"), id.substringAfter(':'))
    }
}

/** A chat text. */
class class_2561(val string: String)
