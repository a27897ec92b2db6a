/*
 * Each invocation creates a fresh LinkAccountWhitelistArgs bound to the extension given at
 * construction.
 */
package org.valbevio.polyhopper.extensions

internal class LinkAccountWhitelistArgsFactory(private val extension: MainExtension) :
    () -> MainExtension.LinkAccountWhitelistArgs {
    override fun invoke(): MainExtension.LinkAccountWhitelistArgs = extension.LinkAccountWhitelistArgs()
}
