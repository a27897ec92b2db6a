/*
 * Holds one Discord ID with its list of Minecraft UUID strings as a data-class value.
 */
package org.valbevio.polyhopper

data class Account(val discordID: String, val minecraftUUIDS: List<String>)
