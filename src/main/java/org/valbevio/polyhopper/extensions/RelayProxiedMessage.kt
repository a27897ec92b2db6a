package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.events.EventContext
import com.kotlindiscord.kord.extensions.modules.extra.pluralkit.events.ProxiedMessageCreateEvent
import dev.kord.common.entity.Snowflake
import org.valbevio.polyhopper.PolyHopper
import org.valbevio.polyhopper.Utils

/**
 * relays a proxied message to the game
 *
 */
private suspend fun EventContext<ProxiedMessageCreateEvent>.relayProxiedMessage() {
	// messages from any other channel are ignored
	if (event.message.channel.id != Snowflake(PolyHopper.CONFIG.bot.channelId)) return;
	// throws if no server has been stored yet
	val server = PolyHopper.server!!
	server.execute {
		val playerManager = server.method_3760()
		// without a member display name, the name the webhook posted under
		val inGameMessage = (event.pkMessage.member?.displayName ?: event.message.data.author.username).let {
			Utils.getInGameMessage(
				event.message.content,
				it
			)
		}
		playerManager.method_43514(inGameMessage, false)
	}
}

/**
 * the proxied-message handler's action: relays the message to the game
 */
class ProxiedMessageCreateAction : suspend (EventContext<ProxiedMessageCreateEvent>) -> Unit {
	override suspend fun invoke(context: EventContext<ProxiedMessageCreateEvent>) = context.relayProxiedMessage()
}
