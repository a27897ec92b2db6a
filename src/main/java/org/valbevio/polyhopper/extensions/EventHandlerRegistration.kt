package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.events.EventHandler
import com.kotlindiscord.kord.extensions.extensions.Extension
import com.kotlindiscord.kord.extensions.modules.extra.pluralkit.events.UnProxiedMessageCreateEvent
import dev.kord.core.Kord
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * registers an event handler
 *
 * @property eventHandler the event handler
 * @property extension the extension whose bot delivers the events
 */
public class EventHandlerRegistration(
	private val eventHandler: EventHandler<UnProxiedMessageCreateEvent>,
	private val extension: Extension
) {

	/**
	 * starts listening for unproxied messages and stores the resulting job on the handler
	 *
	 */
	public operator fun invoke() {
		eventHandler.apply {
			job = with(extension) {
				// the handler call is wrapped in a lambda so both dispatch paths below share it
				val consumer: suspend (UnProxiedMessageCreateEvent) -> Unit = { eventHandler.call(it) }
				// with this true, each event gets its own coroutine on kordRef, so a slow handler
				// never holds up the flow
				val launchInKordScope = true

				// the unlimited buffer keeps the event producer from suspending, at the cost of an
				// unbounded queue
				bot.events
					.buffer(Channel.UNLIMITED)
					.filterIsInstance<UnProxiedMessageCreateEvent>()
					.onEach {
						// runCatching only sees failures from launching; exceptions thrown inside
						// the launched coroutine escape it
						runCatching {
							if (launchInKordScope) {
								bot.kordRef.launch {
									consumer(it)
								}
							} else {
								consumer(it)
							}
						}.onFailure { bot.logger.catching(it) }
					}.catch { bot.logger.catching(it) }.launchIn(
						bot.getKoin().get<Kord>()
					)
			}
		}
	}
}
