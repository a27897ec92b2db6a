/*
 * A shared, stateless callback that does nothing when invoked.
 */
package org.valbevio.polyhopper.extensions

internal object NoOpAction : () -> Unit {

    override fun invoke() {
        return
    }
}
