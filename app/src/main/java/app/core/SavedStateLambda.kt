/*
 * A single-argument callback that chooses its branch by kind and casts its five untyped captured
 * values differently in each branch. Kind 0 registers a result callback in a registry under a
 * string key. It first delivers a value already waiting in pendingValues, then a result restored
 * from the pending bundle through the codec, and stores a remover in the slot. Kind 1 sets a flag
 * and passes the handler the items from a shared offset up to and including the given item. It
 * then moves the offset forward so later calls receive only newer items.
 */
package app.core

import android.os.Bundle
import contracts.Codec
import effects.Handle
import entries.DownloadItem
import functions.Callback1
import handlers.EntryHandler
import java.io.Serializable
import kotlin.jvm.internal.Ref
import launch.StateCallback
import results.Entry
import results.Registry
import results.Remover
import results.Saved
import runtime.MutableStateHolder
import util.Extensions

class SavedStateLambda(
    val holder: Any?,
    val items: Any?,
    val key: Serializable?,
    val callback: Any?,
    val extras: Any?,
    val kind: Int,
) : Callback1 {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Registers a callback under the key and delivers any result still pending for it.
            0 -> {
                val value = holder as Slot
                val registry = items as Registry
                val key = key as String
                val valueSaver = callback as Codec
                val stateHolder = extras as MutableStateHolder
                val snapshotState = StateCallback(stateHolder, 1)
                val reg = snapshotState
                val token = registry.pendingBundle
                registry.registerKey(key)
                registry.callbacks.put(key, Entry(valueSaver, reg))
                val pendingAlt = registry.pendingValues
                if (pendingAlt.containsKey(key)) {
                    val v = pendingAlt[key]
                    // The value is removed before delivery, so each pending value reaches a
                    // callback at most once.
                    pendingAlt.remove(key)
                    reg.onResult(v)
                }
                val unbox = Extensions.getParcelable(token, key) as Saved?
                if (unbox != null) {
                    // The bundle entry is dropped so it is not parsed and delivered again later.
                    token.remove(key)
                    reg.onResult(valueSaver.parse(unbox.resultCode, unbox.data))
                }
                // The slot keeps a remover for this key and codec.
                value.current = Remover(registry, key, valueSaver, 1)
                Handle(value, 3)
            }
            // Sets the flag and hands the entries since the last call up to this one to the handler.
            else -> {
                val captured = holder as Ref.BooleanRef
                val buffer = items as ArrayList<DownloadItem>
                val offset = key as Ref.IntRef
                val cache = callback as EntryHandler
                val info = extras as Bundle
                val item = p1 as DownloadItem
                captured.element = true
                val idx = buffer.indexOf(item)
                val batch =
                    if (idx != -1) {
                        val fromIndex = offset.element
                        val toIndex = idx + 1
                        // With offset 2 and the item at index 4, the batch is indices 2 to 4 and
                        // the offset becomes 5. The batch is a subList view over the buffer.
                        val slice = buffer.subList(fromIndex, toIndex)
                        offset.element = toIndex
                        slice
                    } else {
                        // An item missing from the buffer gives an empty batch and leaves the
                        // offset unchanged.
                        emptyList<DownloadItem>()
                    }
                cache.handle(item.destination, info, item, batch)
                Unit
            }
        }
}
