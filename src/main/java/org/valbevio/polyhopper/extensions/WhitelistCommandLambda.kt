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
        commandClass: EphemeralSlashCommand<MainExtension.WhitelistArgs, ModalForm>,
    ) {
        commandClass.guild(Snowflake(PolyHopper.CONFIG.bot.guildId))

        commandClass.name = "whitelist"
        commandClass.description = "Whitelists a user."

        commandClass.action(WhitelistActionLambda(extension))
    }
}
