/*
 * Lazily builds a failure message naming the registration exception, only when invoked.
 */
package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.EventHandlerRegistrationException

internal class RegistrationFailureMessage(
    private val e: EventHandlerRegistrationException
) : () -> Any {

    override fun invoke(): Any = "Failed to register event handler - $e"
}
