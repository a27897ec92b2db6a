// Stand-in for Kord Extensions: the extension base class.
package com.kotlindiscord.kord.extensions.extensions

import com.kotlindiscord.kord.extensions.ExtensibleBot
import com.kotlindiscord.kord.extensions.commands.Arguments
import com.kotlindiscord.kord.extensions.commands.application.slash.EphemeralSlashCommand
import com.kotlindiscord.kord.extensions.components.forms.ModalForm
import dev.kord.core.event.interaction.GuildChatInputCommandInteractionCreateEvent

abstract class Extension {
    lateinit var bot: ExtensibleBot

    abstract suspend fun setup()

    suspend fun <A : Arguments> ephemeralSlashCommand(
        arguments: () -> A,
        body: suspend EphemeralSlashCommand<A, ModalForm>.() -> Unit,
    ) {
        val command = EphemeralSlashCommand<A, ModalForm>(arguments).apply { body() }
        // Nothing is registered with Discord here, unlike Kord Extensions; an incoming interaction
        // runs the command only if its root name and guild match.
        bot.on<GuildChatInputCommandInteractionCreateEvent> {
            if (interaction.command.rootName == command.name && interaction.guildId == command.guildId) {
                command.call(interaction)
            }
        }
    }
}
