// Stand-in for Minecraft 1.19 (intermediary names): what PolyHopper calls, and no game.
package net.minecraft

import com.mojang.authlib.GameProfile
import net.minecraft.server.MinecraftServer
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList

class class_2561 private constructor(val string: String) {
    override fun toString() = string

    companion object {
        fun method_30163(string: String) = class_2561(string)
    }
}

interface class_2165 {
    fun method_43496(message: class_2561?)
    fun method_9200(): Boolean
    fun method_9202(): Boolean
    fun method_9201(): Boolean
}

class class_243 { companion object { @JvmField val field_1353 = class_243() } }

class class_241 { companion object { @JvmField val field_1340 = class_241() } }

class class_3218

open class class_442

class class_2168(
    val output: class_2165, pos: class_243, rotation: class_241, world: class_3218?,
    level: Int, val name: String, displayName: class_2561, server: MinecraftServer, entity: Any?,
)

/** Knows `say <text>` and `whitelist list`. */
class class_2170(private val server: MinecraftServer) {
    fun method_44252(source: class_2168, command: String) {
        val players = server.method_3760()
        if (command.startsWith("say ")) {
            return players.method_43514(class_2561.method_30163("[${source.name}] ${command.substring(4)}"), false)
        }
        val names = players.method_14590().profiles.map { it.name ?: it.id }
        source.output.method_43496(class_2561.method_30163(
            if (command == "whitelist list") "There are ${names.size} whitelisted player(s): ${names.joinToString()}"
            else "Unknown or incomplete command: $command"
        ))
    }
}

class class_3324 {
    private val whitelist = class_3335()

    fun method_14590() = whitelist

    fun method_43514(message: class_2561?, overlay: Boolean) = println("broadcast: $message")
}

class class_3335 {
    val profiles = CopyOnWriteArrayList<GameProfile>()

    fun method_14653(profile: GameProfile) = profiles.any { it.id == profile.id }

    /**
     * Appends even when the profile is already listed and saves nothing, while Minecraft's
     * whitelist holds each player once and is kept in whitelist.json.
     */
    fun method_14633(entry: class_3340) = profiles.add(entry.profile)
}

class class_3340(val profile: GameProfile)

class class_3312(private val profiles: List<GameProfile>) {
    fun method_14515(name: String) = Optional.ofNullable(profiles.find { it.name.equals(name, true) })
}
