package org.valbevio.polyhopper

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.minecraft.server.MinecraftServer
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import kotlin.concurrent.thread

/**
 * The mod's entrypoint: reads the config (written empty when missing), starts the Discord bot off the server
 * thread and keeps the server once it has started.
 */
class PolyHopper : ModInitializer {

    override fun onInitialize() {
        val file = File("config/polyhopper.json")
        if (!file.exists()) {
            file.parentFile.mkdirs()
            file.writeText(Gson().toJson(Config()))
        }
        CONFIG = Gson().fromJson(file.readText(), Config::class.java)
        ServerLifecycleEvents.SERVER_STARTED.register { server = it }
        thread(name = "PolyHopper bot", isDaemon = true) { runBlocking { HopperBot.start() } }
        LOGGER.info("PolyHopper started")
    }

    companion object {
        @JvmField
        val LOGGER: Logger = LoggerFactory.getLogger("polyhopper")
        lateinit var CONFIG: Config
        @Volatile
        var server: MinecraftServer? = null
    }
}
