/*
 * Forwards each non-null message given to method_43496 to Discord through HopperBot.sendMessage,
 * with "Command Output" as the labels; the three boolean overrides all return true.
 */
package org.valbevio.polyhopper

import net.minecraft.class_2165
import net.minecraft.class_2561

class DiscordCommandOutput : class_2165 {


    override fun method_43496(message: class_2561?) {
        if (message == null) return
        // A null result from the conversion ends the call quietly, so nothing is sent.
        val embed = Utils.minecraftTextToDiscordMessage(message) ?: return
        HopperBot.sendMessage(embed, "Command Output", "", "Command Output")
    }

    override fun method_9200(): Boolean {
        return true
    }

    override fun method_9202(): Boolean {
        return true
    }

    override fun method_9201(): Boolean {
        return true
    }
}
