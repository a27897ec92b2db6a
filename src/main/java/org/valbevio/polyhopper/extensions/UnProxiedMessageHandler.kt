/*
 * Adapts an un-proxied message event handler into a suspending callback that forwards each
 * received event to the handler unchanged.
 */
package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.events.EventHandler
import com.kotlindiscord.kord.extensions.modules.extra.pluralkit.events.UnProxiedMessageCreateEvent

internal class UnProxiedMessageHandler(
    private val handler: EventHandler<UnProxiedMessageCreateEvent>
) : suspend (UnProxiedMessageCreateEvent) -> Unit {

    override suspend fun invoke(event: UnProxiedMessageCreateEvent) {
        handler.call(event)
    }

}
