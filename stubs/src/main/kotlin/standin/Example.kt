// The host, for Fabric Loader and Minecraft: loads the mod, starts the server, hands on the payloads one by one.
package standin

import com.google.gson.JsonParser
import com.mojang.authlib.GameProfile
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.minecraft.class_3312
import net.minecraft.server.MinecraftServer
import java.io.File
import java.util.UUID
import kotlin.system.exitProcess

val PLAYERS = listOf("11111111-1111-1111-1111-111111111111" to "Steve", "22222222-2222-2222-2222-222222222222" to "Alex")
    .map { GameProfile(UUID.fromString(it.first), it.second) }

fun startHost(): MinecraftServer {
    val mod = JsonParser.parseReader(Discord::class.java.getResourceAsStream("/fabric.mod.json")!!.reader())
    // Only the main entrypoints of this one mod run; Fabric Loader also runs other mods' and
    // side-specific entrypoints.
    for (entrypoint in mod.asJsonObject["entrypoints"].asJsonObject["main"].asJsonArray) {
        (Class.forName(entrypoint.asString).getConstructor().newInstance() as ModInitializer).onInitialize()
    }
    return MinecraftServer(class_3312(PLAYERS)).also { ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(it) }
}

fun main(args: Array<String>) {
    startHost()
    for (payload in File(args[0]).readLines().filter { it.isNotBlank() }) {
        Discord.send(payload)
        Discord.awaitSettled()
    }
    exitProcess(0)
}
