package org.valbevio.polyhopper

/**
 * A player as PlayerDB describes one; nothing reads its fields yet.
 */
class PlayerDBPlayer
