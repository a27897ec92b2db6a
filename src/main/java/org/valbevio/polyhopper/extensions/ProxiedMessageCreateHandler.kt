/*
 * Registers a new ProxiedMessageCreateAction as the handler for PluralKit proxied-message events.
 */
package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.events.EventHandler
import com.kotlindiscord.kord.extensions.modules.extra.pluralkit.events.ProxiedMessageCreateEvent

suspend fun EventHandler<ProxiedMessageCreateEvent>.proxiedMessageCreateHandler() {
    action(ProxiedMessageCreateAction())
}
