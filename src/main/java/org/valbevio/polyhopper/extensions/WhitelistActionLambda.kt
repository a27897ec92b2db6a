/*
 * Adds a player to the whitelist when the slash command runs. Inside server.execute it looks up
 * context.arguments.user with method_14515, falling back to parsing it as a UUID, and calls
 * method_14633 only when method_14653 returns false for the profile. A local flag then picks which
 * reply is sent.
 */
package org.valbevio.polyhopper.extensions

import com.kotlindiscord.kord.extensions.commands.application.slash.EphemeralSlashCommandContext
import com.kotlindiscord.kord.extensions.components.forms.ModalForm
import com.mojang.authlib.GameProfile
import kotlinx.coroutines.runBlocking
import net.minecraft.class_3340
import org.valbevio.polyhopper.PolyHopper
import java.util.UUID

internal class WhitelistActionLambda(private val extension: MainExtension) : suspend
(EphemeralSlashCommandContext<MainExtension.WhitelistArgs, ModalForm>, ModalForm?) -> Unit {
    override suspend fun invoke(
        context: EphemeralSlashCommandContext<MainExtension.WhitelistArgs, ModalForm>,
        modal: ModalForm?,
    ) {
        // Throws if PolyHopper.server is still null.
        val server = PolyHopper.server!!

        // The suspend replies sit inside this block, hence the runBlocking around each one.
        server.execute {
            val playerCache = server.method_3793()!!

            val playerByUsername = playerCache.method_14515(context.arguments.user)
            // Stays false if the player is already listed, or if the input is neither a known name
            // nor a valid UUID.
            var whitelisted = false

            val playerManager = server.method_3760()
            when (playerByUsername.isPresent) {
                true -> {
                    val gameProfile = playerByUsername.get()
                    if (!playerManager.method_14590().method_14653(gameProfile)) {
                        playerManager.method_14590().method_14633(class_3340(gameProfile))
                        whitelisted = true
                    }
                }

                false -> {
                    // Not a known player name; treat the input as a UUID instead
                    try {
                        // Builds a profile with a null name; a malformed string like "abc" throws
                        // and leaves the flag false.
                        val gameProfile = GameProfile(UUID.fromString(context.arguments.user), null)
                        if (!playerManager.method_14590().method_14653(gameProfile)) {
                            playerManager.method_14590().method_14633(class_3340(gameProfile))
                            whitelisted = true
                        }
                    } catch (_: IllegalArgumentException) {
                    }
                }
            }

            if (whitelisted) {
                // An empty channel id skips only the channel notice, not the reply.
                if (PolyHopper.CONFIG.bot.whitelistChannelId != "") {
                    runBlocking {
                        sendWhitelistChannelMessage(extension, context)
                    }
                }

                runBlocking {
                    respondWhitelisted(context)
                }
            } else {
                runBlocking {
                    respondNotWhitelisted(context)
                }
            }
        }
    }
}
