/*
 * Keeps the saved state of a set of handles, which live in a lazily created holder, and acts as a
 * state provider for a savedstate.Registry. b() merges the restored state into c once, and
 * saveState writes c plus the non-empty bundle of each handle.
 */
package androidx.lifecycle

import android.os.Bundle

class r0_2(savedStateRegistry: savedstate.Registry, handles: c1_2) : savedstate.StateProvider {
    @JvmField
    var b = false
    @JvmField
    var c: Bundle? = null
    @JvmField
    val a: savedstate.Registry = savedStateRegistry
    @JvmField
    val d = util.Functions.lazyValue(q0_2(handles, 0))

    override fun saveState(): Bundle {
        val out = bundles.BundleFactory.create()

        val restoredState = c
        if (restoredState != null) {
            // Restored entries are written first, so a handle that saves under the same key
            // replaces them.
            out.putAll(restoredState)
        }

        val values = (d.getValue() as s0_2).b.entries

        values.forEach {
            val key = it.key as String
            val value = (it.value as m0_2).b.e

            val savedState = (value as provider.BundleProvider).toBundle()
            if (!savedState.isEmpty) {
                util.Functions.putBundle(key, out, savedState)
            }
        }
        // Resetting the flag lets the next b() call read the registry again.
        b = false

        return out
    }

    fun b() {

        if (b) return

        val restoredState = a.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider")
        val out = bundles.BundleFactory.create()

        val current = this.c
        if (current != null) {
            out.putAll(current)
        }

        // Restored values overwrite earlier entries of c that have the same key.
        if (restoredState != null) {
            out.putAll(restoredState)
        }

        this.c = out
        b = true
        // creates the lazily held handles holder
        d.getValue() as s0_2
    }
}
