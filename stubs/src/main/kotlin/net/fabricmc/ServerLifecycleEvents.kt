// Stand-in for Fabric API's server lifecycle events: SERVER_STARTED alone.
package net.fabricmc.fabric.api.event.lifecycle.v1

import net.minecraft.server.MinecraftServer
import java.util.concurrent.CopyOnWriteArrayList

object ServerLifecycleEvents {
    @JvmField val SERVER_STARTED = Event()

    fun interface ServerStarted {
        fun onServerStarted(server: MinecraftServer)
    }

    class Event {
        private val listeners = CopyOnWriteArrayList<ServerStarted>()

        fun register(listener: ServerStarted) = listeners.add(listener)

        /**
         * Only the host fires this by hand; Fabric API fires it at server start.
         */
        fun invoker() = ServerStarted { server -> listeners.forEach { it.onServerStarted(server) } }
    }
}
