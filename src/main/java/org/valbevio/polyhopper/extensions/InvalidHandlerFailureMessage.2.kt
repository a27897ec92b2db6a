package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.InvalidEventHandlerException

/**
 * the exception is rendered by toString, giving its class name and message
 */
class InvalidHandlerFailureMessage(private val e: InvalidEventHandlerException) {
	operator fun invoke() =
		"Failed to register event handler - $e"
}
