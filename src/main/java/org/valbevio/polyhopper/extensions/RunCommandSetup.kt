/*
 * Sets up the administrator-only "run" slash command, which is registered in the configured guild
 * and forwards a typed command string to the running game server. If PolyHopper.server is still
 * null, it replies with a red error embed and stops. Otherwise it builds a context from a
 * DiscordCommandOutput, the server and the invoking user's name, then hands that context and
 * arguments.command to the server.
 */
package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.commands.application.slash.EphemeralSlashCommand
import com.kotlindiscord.kord.extensions.components.forms.ModalForm
import com.kotlindiscord.kord.extensions.types.respond

import dev.kord.common.Color
import dev.kord.common.entity.Permission
import dev.kord.common.entity.Snowflake
import dev.kord.rest.builder.message.create.embed

import net.minecraft.class_2168
import net.minecraft.class_241
import net.minecraft.class_243
import net.minecraft.class_2561

import org.valbevio.polyhopper.DiscordCommandOutput
import org.valbevio.polyhopper.PolyHopper

suspend fun EphemeralSlashCommand<MainExtension.RunArgs, ModalForm>.runCommandSetup() {
    guild(Snowflake(PolyHopper.CONFIG.bot.guildId))
    name = "run"
    description = "Run a command through the server."
    requirePermission(Permission.Administrator)

    action {
        // This early return guards the later `server!!` calls, which would throw if the server
        // were still null.
        if (PolyHopper.server == null) {
            respond {
                embed {
                    title = "Server might not be started yet! `server` is still null!"

                    color = Color(0xFF, 0x00, 0x00)
                }
            }
            return@action
        }
        // The label "Discord (username)" is passed twice: once as a plain string and once wrapped
        // by class_2561.method_30163.
        val ctx = class_2168(
            DiscordCommandOutput(),
            class_243.field_1353,
            class_241.field_1340,
            PolyHopper.server!!.method_30002(),
            4,
            "Discord (${user.asUser().username})",
            class_2561.method_30163("Discord (${user.asUser().username})"),
            PolyHopper.server!!,
            null,
        )
        PolyHopper.server!!.method_3734().method_44252(ctx, arguments.command)
    }
}
