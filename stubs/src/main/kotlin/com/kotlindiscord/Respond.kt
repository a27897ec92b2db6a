// Stand-in for Kord Extensions: a reply to a slash command, as an ephemeral follow-up.
package com.kotlindiscord.kord.extensions.types

import com.kotlindiscord.kord.extensions.commands.application.slash.EphemeralSlashCommandContext
import dev.kord.core.behavior.interaction.response.createEphemeralFollowup
import dev.kord.rest.builder.message.create.FollowupMessageCreateBuilder

suspend fun EphemeralSlashCommandContext<*, *>.respond(builder: FollowupMessageCreateBuilder.() -> Unit) =
    response.createEphemeralFollowup(builder)
