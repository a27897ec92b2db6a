// Stand-in for Kord Extensions: ephemeral slash commands, on real Kord interactions.
package com.kotlindiscord.kord.extensions.commands.application.slash

import com.kotlindiscord.kord.extensions.commands.Arguments
import com.kotlindiscord.kord.extensions.components.forms.ModalForm
import dev.kord.common.entity.*
import dev.kord.core.behavior.UserBehavior
import dev.kord.core.behavior.interaction.respondEphemeral
import dev.kord.core.behavior.interaction.response.FollowupPermittingInteractionResponseBehavior
import dev.kord.core.entity.interaction.GuildChatInputCommandInteraction

class EphemeralSlashCommandContext<A : Arguments, M : ModalForm>(
    val arguments: A,
    val user: UserBehavior,
    val response: FollowupPermittingInteractionResponseBehavior,
)

class EphemeralSlashCommand<A : Arguments, M : ModalForm>(private val arguments: () -> A) {
    lateinit var name: String
    lateinit var description: String
    var guildId: Snowflake? = null
    private val permissions = mutableListOf<Permission>()
    private lateinit var body: suspend EphemeralSlashCommandContext<A, M>.(M?) -> Unit

    fun guild(guild: Snowflake) { guildId = guild }

    fun requirePermission(vararg required: Permission) = permissions.addAll(required)

    fun action(body: suspend EphemeralSlashCommandContext<A, M>.(M?) -> Unit) {
        this.body = body
    }

    /** A member without the required permissions is refused; else the reply is deferred and the action runs. */
    suspend fun call(interaction: GuildChatInputCommandInteraction) {
        if (!permissions.all { it in interaction.permissions }) {
            interaction.respondEphemeral { content = "You lack the permissions for this command." }
            return
        }
        val response = interaction.deferEphemeralResponseUnsafe()
        // Only string options are copied in, by name, unlike Kord Extensions, which converts each
        // argument to its own type.
        val args = arguments().apply { values += interaction.command.strings }
        EphemeralSlashCommandContext<A, M>(args, interaction.user, response).body(null)
    }
}
