// Stand-in for Kord Extensions: event handlers.
package com.kotlindiscord.kord.extensions.events

import kotlinx.coroutines.Job

class EventContext<T : Any>(val event: T)

class EventHandler<T : Any> {
    var job: Job? = null
    private lateinit var body: suspend EventContext<T>.() -> Unit

    fun action(body: suspend EventContext<T>.() -> Unit) {
        this.body = body
    }

    /**
     * Runs the action without checks, unlike Kord Extensions.
     */
    suspend fun call(event: T) = EventContext(event).body()
}
