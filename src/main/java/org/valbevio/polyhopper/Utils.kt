package org.valbevio.polyhopper

import net.minecraft.class_2561

/**
 * Turns text between Minecraft and Discord.
 */
object Utils {
    /** The text's string, or null when it is blank. */
    fun minecraftTextToDiscordMessage(text: class_2561): String? = text.string.ifBlank { null }

    fun getInGameMessage(content: String, displayName: String): class_2561 =
        class_2561.method_30163("[Discord] <$displayName> $content")
}
