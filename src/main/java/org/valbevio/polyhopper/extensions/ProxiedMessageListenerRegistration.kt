/*
 * Defers subscribing a proxied-message event handler until invoked, then subscribes through the
 * extension's bot.
 */
package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.events.EventHandler
import com.kotlindiscord.kord.extensions.extensions.Extension
import com.kotlindiscord.kord.extensions.modules.extra.pluralkit.events.ProxiedMessageCreateEvent

internal class ProxiedMessageListenerRegistration(
    private val eventHandler: EventHandler<ProxiedMessageCreateEvent>,
    private val extension: Extension
) : () -> Unit {

    override fun invoke() {
        registerListener()
    }


    // Forwards every proxied message event from the bot's event flow to the handler
    fun registerListener() {
        // Each call subscribes again and overwrites the handler's stored job with the newest
        // subscription's job.
        eventHandler.job = extension.bot.on<ProxiedMessageCreateEvent> {
            eventHandler.call(this)
        }
    }

}
