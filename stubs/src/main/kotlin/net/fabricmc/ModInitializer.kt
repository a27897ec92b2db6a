// Stand-in for Fabric Loader: the type of a `main` entrypoint.
package net.fabricmc.api

fun interface ModInitializer {
    fun onInitialize()
}
