/*
 * Wraps one PlayerDBPlayer value in a data class with generated equality.
 */
package org.valbevio.polyhopper

data class PlayerDBData(val player: PlayerDBPlayer)
