/*
 * Replies to the whitelist command and announces it in the whitelist channel. Both replies come
 * from one embed builder that differs only in its outcome wording and colour, while the channel
 * post goes straight through Kord's REST client to the id in the config.
 */
package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.commands.application.slash.EphemeralSlashCommandContext
import com.kotlindiscord.kord.extensions.components.forms.ModalForm
import com.kotlindiscord.kord.extensions.types.respond
import dev.kord.common.Color
import dev.kord.common.entity.Snowflake
import dev.kord.rest.builder.message.create.embed
import org.valbevio.polyhopper.PolyHopper

private typealias WhitelistContext = EphemeralSlashCommandContext<MainExtension.WhitelistArgs, ModalForm>

/**
 * Pure green for success, against pure red for a refusal.
 */
internal suspend fun respondWhitelisted(context: WhitelistContext) =
    respondWhitelist(context, "whitelisted", Color(0x00, 0xFF, 0x00))

internal suspend fun respondNotWhitelisted(context: WhitelistContext) =
    respondWhitelist(context, "not whitelisted", Color(0xFF, 0x00, 0x00))

private suspend fun respondWhitelist(context: WhitelistContext, outcome: String, embedColor: Color) {
    context.respond {
        embed {
            // The user argument is echoed as typed, so whitelisting Alex gives the title `Alex`
            // whitelisted.
            title = "`${context.arguments.user}` $outcome"
            color = embedColor
        }
    }
}

/** Tells the whitelist channel who was whitelisted, and by whom. */
internal suspend fun sendWhitelistChannelMessage(extension: MainExtension, context: WhitelistContext) {
    extension.bot.kordRef.rest.channel.createMessage(Snowflake(PolyHopper.CONFIG.bot.whitelistChannelId)) {
        content = "`${context.arguments.user}` was whitelisted by ${context.user.asUser().username}"
    }
}
