// Stand-in for Kord Extensions: the bot, handing all Discord work to real Kord.
package com.kotlindiscord.kord.extensions

import com.kotlindiscord.kord.extensions.extensions.Extension
import com.kotlindiscord.kord.extensions.modules.extra.pluralkit.events.*
import dev.kord.core.Kord
import dev.kord.core.event.message.MessageCreateEvent
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import mu.KotlinLogging
import org.koin.dsl.*
import standin.Discord

class EventHandlerRegistrationException : Exception()

class InvalidEventHandlerException : Exception()

/** Kord's events and PluralKit's (a webhook's message is proxied), replayed to late handlers. */
class ExtensibleBot(private val token: String, private val extensions: List<() -> Extension>) {
    lateinit var kordRef: Kord
    val logger = KotlinLogging.logger("bot")
    val events = MutableSharedFlow<Any>(replay = 64)

    private val application by lazy { koinApplication { modules(module { single { kordRef } }) } }

    fun getKoin() = application.koin

    inline fun <reified T : Any> on(noinline consumer: suspend T.() -> Unit) = events.buffer(Channel.UNLIMITED)
        .filterIsInstance<T>().onEach { kordRef.launch { it.consumer() } }.launchIn(kordRef)

    suspend fun start() {
        kordRef = Kord(token) { Discord.join(this) }
        extensions.forEach { it().apply { bot = this@ExtensibleBot }.setup() }
        kordRef.launch(start = CoroutineStart.UNDISPATCHED) {
            kordRef.events.collect {
                events.emit(it)
                // The PK member's name is just the message author's username here; Kord
                // Extensions' PluralKit module fetches the message's member from PluralKit's API.
                if (it is MessageCreateEvent && it.guildId != null) events.emit(
                    if (it.message.webhookId == null) UnProxiedMessageCreateEvent(it.message, it.member)
                    else ProxiedMessageCreateEvent(it.message, PKMessage(PKMember(it.message.data.author.username)))
                )
            }
        }
        kordRef.login()
    }
}
