package org.valbevio.polyhopper.extensions

/**
 * `RunArgs` is an inner class, so each call builds a new instance tied to `extension`.
 */
class RunArgsFactory(private val extension: MainExtension) : () -> MainExtension.RunArgs {
    override fun invoke(): MainExtension.RunArgs = extension.RunArgs()
}
