package org.valbevio.polyhopper

/**
 * What `config/polyhopper.json` holds.
 */
class Config(val bot: BotConfig = BotConfig())

/**
 * The bot's token and the Discord ids it works with, as strings.
 */
class BotConfig(
    val token: String = "",
    val guildId: String = "",
    val channelId: String = "",
    val whitelistChannelId: String = "",
)
