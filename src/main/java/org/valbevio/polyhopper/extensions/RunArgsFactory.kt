package org.valbevio.polyhopper.extensions

/**
 * `RunArgs` is an inner class, so each call builds a new instance tied to `receiver`.
 */
class RunArgsFactory(private val receiver: MainExtension) : () -> MainExtension.RunArgs {
    override fun invoke(): MainExtension.RunArgs = receiver.RunArgs()
}
