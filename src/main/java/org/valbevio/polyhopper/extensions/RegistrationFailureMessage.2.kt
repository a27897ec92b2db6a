package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.EventHandlerRegistrationException

/**
 * the exception appears through its toString: class name, then message if present
 */
class RegistrationFailureMessage(private val e: EventHandlerRegistrationException) {
	operator fun invoke() =
		"Failed to register event handler - $e"
}
