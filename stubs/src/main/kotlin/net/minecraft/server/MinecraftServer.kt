// Stand-in for the Minecraft server: one server thread, the players, the user cache and the commands.
package net.minecraft.server

import net.minecraft.*
import java.util.concurrent.*

class MinecraftServer(private val userCache: class_3312) : Executor by Executors.newSingleThreadExecutor() {
    private val players = class_3324()
    private val commands = class_2170(this)
    private val overworld = class_3218()

    fun method_3760() = players

    fun method_3793(): class_3312? = userCache

    fun method_3734() = commands

    fun method_30002() = overworld
}
