// Stand-in for Discord: a gateway emitting the payloads handed to it, and a REST engine printing Kord's calls.
package standin

import dev.kord.core.builder.kord.KordBuilder
import dev.kord.gateway.*
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.*
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.serialization.json.Json
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration

object Discord {
    private val payloads = Channel<String>(Channel.UNLIMITED)
    private val pending = AtomicInteger()
    @Volatile private var lastActivity = System.nanoTime()

    fun send(payload: String) {
        pending.incrementAndGet()
        payloads.trySend(payload)
    }

    /** Waits for the payloads to be handed on (30 s at most), then for a second with no REST call. */
    fun awaitSettled() {
        while (System.nanoTime() - lastActivity < if (pending.get() > 0) 30_000_000_000 else 1_000_000_000) Thread.sleep(50)
    }

    fun join(kord: KordBuilder) {
        kord.httpClient = HttpClient(MockEngine { request ->
            lastActivity = System.nanoTime()
            val path = request.url.encodedPath
            println("discord: ${request.method.value} $path ${String(request.body.toByteArray())}")
            if (path.endsWith("/callback")) return@MockEngine respond("", HttpStatusCode.NoContent)
            // Every other route gets the same message object, with its channel_id taken from the
            // fifth path segment, so a channels/200/messages route under the API prefix gives 200;
            // Discord answers each route with its own type.
            respond(
                if (path.endsWith("/gateway/bot")) """{"url":"wss://x","shards":1,"session_start_limit":{"total":1,"remaining":1,"reset_after":0,"max_concurrency":1}}"""
                else """{"id":"$lastActivity","channel_id":"${path.split('/')[4]}","author":{"id":"1001","username":"bot","discriminator":"0000","avatar":null},"content":"","timestamp":"2026-01-01T00:00:00Z","edited_timestamp":null,"tts":false,"mention_everyone":false,"mentions":[],"mention_roles":[],"attachments":[],"embeds":[],"pinned":false,"type":0}"""
            )
        })
        kord.gateways { _, shards -> shards.map { StandInGateway() } }
    }

    private class StandInGateway : Gateway {
        override val coroutineContext = Dispatchers.Default
        override val events = MutableSharedFlow<Event>()
        override val ping = MutableStateFlow<Duration?>(null)
        private val json = Json { ignoreUnknownKeys = true }

        override suspend fun start(configuration: GatewayConfiguration) {
            events.subscriptionCount.first { it > 0 }
            for (payload in payloads) {
                json.decodeFromString(Event.DeserializationStrategy, payload)?.let { events.emit(it) }
                lastActivity = System.nanoTime()
                pending.decrementAndGet()
            }
        }

        /**
         * Discord's gateway needs identify and heartbeats; here whatever Kord sends is dropped.
         */
        override suspend fun send(command: Command) {}

        override suspend fun detach() {}

        override suspend fun stop() {}
    }
}
