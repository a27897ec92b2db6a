/*
 * Lazily builds a failure message naming the invalid event handler exception, only when invoked.
 */
package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.InvalidEventHandlerException

internal class InvalidHandlerFailureMessage(
    private val e: InvalidEventHandlerException
) : () -> Any {

    override fun invoke(): Any = "Failed to register event handler - $e"
}
