/*
 * Configures the whitelist slash command: it limits the command to the configured guild, sets its
 * name and description, and attaches a WhitelistActionLambda that shares this extension.
 */
package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.commands.application.slash.EphemeralSlashCommand
import com.kotlindiscord.kord.extensions.components.forms.ModalForm
import dev.kord.common.entity.Snowflake
import org.valbevio.polyhopper.PolyHopper

internal class WhitelistCommandLambda(
    private val extension: MainExtension
) : suspend
(EphemeralSlashCommand<MainExtension.WhitelistArgs, ModalForm>) -> Unit {
    override suspend fun invoke(
        command: EphemeralSlashCommand<MainExtension.WhitelistArgs, ModalForm>,
    ) {
        // Scopes the command to the single guild whose id comes from config.
        command.guild(Snowflake(PolyHopper.CONFIG.bot.guildId))

        command.name = "whitelist"
        command.description = "Whitelists a user."

        command.action(WhitelistActionLambda(extension))
    }
}
