/*
 * Each invocation creates a fresh LinkAccountArgs bound to the held extension.
 */
package org.valbevio.polyhopper.extensions

internal class LinkAccountArgsFactory(private val extension: MainExtension) : () -> MainExtension.LinkAccountArgs {
    override fun invoke(): MainExtension.LinkAccountArgs = extension.LinkAccountArgs()
}
