package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.commands.Arguments
import com.kotlindiscord.kord.extensions.commands.application.slash.EphemeralSlashCommand
import com.kotlindiscord.kord.extensions.components.forms.ModalForm

/**
 * slash command action that does nothing
 *
 */
private suspend fun EphemeralSlashCommand<Arguments, ModalForm>.emptySlashCommandAction() {
}
