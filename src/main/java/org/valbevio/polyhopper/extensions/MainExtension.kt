/*
 * Sets up the bot's two ephemeral slash commands, one taking a command string and one taking a
 * player's name or UUID, then registers listeners for plain and PluralKit-proxied messages. Each
 * registration object is built and then invoked at once. Registration failures are logged rather
 * than thrown, so setup returns with both commands in place even when listening fails.
 */
package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.EventHandlerRegistrationException
import com.kotlindiscord.kord.extensions.InvalidEventHandlerException
import com.kotlindiscord.kord.extensions.commands.Arguments
import com.kotlindiscord.kord.extensions.events.EventHandler
import com.kotlindiscord.kord.extensions.extensions.Extension
import com.kotlindiscord.kord.extensions.modules.extra.pluralkit.events.ProxiedMessageCreateEvent
import com.kotlindiscord.kord.extensions.modules.extra.pluralkit.events.UnProxiedMessageCreateEvent

/**
 * The bot's extension: `/run`, `/whitelist`, and the relay of bridge-channel messages into the game.
 */
class MainExtension : Extension() {

    override suspend fun setup() {
        ephemeralSlashCommand(RunArgsFactory(this)) { runCommandSetup() }
        ephemeralSlashCommand({ WhitelistArgs() }, WhitelistCommandLambda(this))
        // The listeners register in order, so if the first one throws, the second is never
        // attempted.
        try {
            EventHandlerRegistration(EventHandler<UnProxiedMessageCreateEvent>().apply { unProxiedMessageCreateHandler() }, this)()
            ProxiedMessageListenerRegistration(EventHandler<ProxiedMessageCreateEvent>().apply { proxiedMessageCreateHandler() }, this)()
        } catch (e: EventHandlerRegistrationException) {
            bot.logger.error(e, RegistrationFailureMessage(e))
        } catch (e: InvalidEventHandlerException) {
            bot.logger.error(e, InvalidHandlerFailureMessage(e))
        }
    }

    inner class RunArgs : Arguments() {
        val command by string {
            // The argument's value is looked up by this name, so it has to match the option name
            // the interaction carries.
            name = "command"
            description = "The command to run."
        }
    }

    inner class WhitelistArgs : Arguments() {
        val user by string {
            name = "user"
            description = "A player's name or UUID."
        }
    }

    inner class LinkAccountArgs : Arguments()

    inner class LinkAccountWhitelistArgs : Arguments()
}
