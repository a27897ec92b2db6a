/*
 * Relays ordinary messages that PluralKit did not proxy from the configured bridge channel into
 * the game. The text is formatted with the author's display name by Utils.getInGameMessage and
 * broadcast through the server.
 */
package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.events.EventHandler
import com.kotlindiscord.kord.extensions.modules.extra.pluralkit.events.UnProxiedMessageCreateEvent

import dev.kord.common.entity.Snowflake

import org.valbevio.polyhopper.PolyHopper
import org.valbevio.polyhopper.Utils

suspend fun EventHandler<UnProxiedMessageCreateEvent>.unProxiedMessageCreateHandler() {
    action {
        if (event.message.channel.id == Snowflake(PolyHopper.CONFIG.bot.channelId)) {
            // Messages with a null author or a bot author are dropped, so bot posts are never
            // echoed into the game.
            event.author?.takeIf { !it.isBot }?.let {
                val server = PolyHopper.server!!
                server.execute {
                    // Normal message
                    server.method_3760().method_43514(
                        Utils.getInGameMessage(
                            event.message.content,
                            it.displayName
                        ),
                        false
                    )
                }
            }
        }
    }
}
