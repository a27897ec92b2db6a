package org.valbevio.polyhopper

import com.kotlindiscord.kord.extensions.ExtensibleBot
import dev.kord.common.entity.Snowflake
import dev.kord.rest.builder.message.create.embed
import kotlinx.coroutines.launch
import org.valbevio.polyhopper.extensions.MainExtension

/**
 * The Discord bot: runs [MainExtension] and posts to the bridge channel.
 */
object HopperBot {
    private lateinit var bot: ExtensibleBot

    suspend fun start() {
        bot = ExtensibleBot(PolyHopper.CONFIG.bot.token, listOf(::MainExtension))
        bot.start()
    }

    /** Posts one embed to the bridge channel without blocking the caller. */
    fun sendMessage(message: String, displayName: String, avatarUrl: String, footerText: String) {
        bot.kordRef.launch {
            bot.kordRef.rest.channel.createMessage(Snowflake(PolyHopper.CONFIG.bot.channelId)) {
                embed {
                    author {
                        name = displayName
                        icon = avatarUrl.ifEmpty { null }
                    }
                    description = message
                    footer { text = footerText }
                }
            }
        }
    }
}
