// Stand-in for Kord Extensions: slash command arguments, strings alone.
package com.kotlindiscord.kord.extensions.commands

import kotlin.properties.ReadOnlyProperty

abstract class Arguments {
    val values = mutableMapOf<String, String>()

    class StringArgument {
        lateinit var name: String
        lateinit var description: String
    }

    fun string(body: StringArgument.() -> Unit): ReadOnlyProperty<Any?, String> {
        // The description goes nowhere here; Kord Extensions sends it to Discord.
        val name = StringArgument().apply(body).name
        return ReadOnlyProperty { _, _ -> values.getValue(name) }
    }
}
