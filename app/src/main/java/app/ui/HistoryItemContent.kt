/*
 * Draws one entry of a history list inside a lazy list. The caller passes an item slot, the index,
 * the Composer and change flags, and render looks the index up in histories. The kind fixed at
 * construction picks the drawing call: historyEntry for kind 0 and historyItem for any other
 * value, each inside its own replace group.
 */
package app.ui

import callbacks.ContentBuilder
import com.jaltevia.gfx.data.History
import resources.PainterResources
import results.ResultUtils
import runtime.Composer

/**
 * History item content
 */
class HistoryItemContent(@JvmField val kind: Int, @JvmField val histories: List<History>) : kotlin.jvm.internal.n_2(4), ContentBuilder {

    override fun render(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val slot = p1 as androidx.compose.foundation.lazy.a_2
                val num = (p2 as Number).toInt()
                val composer = p3 as Composer
                val num2 = (p4 as Number).toInt()

                // Compose change flags for the item scope and the index
                var flags = num2
                // When the caller left bits 6 clear, the Composer decides whether the slot
                // changed: 4 means changed, 2 means unchanged.
                if (num2 and 6 == 0) {
                    flags = (if (composer.changed(slot)) 4 else 2) or num2
                }
                if (num2 and 48 == 0) {
                    flags = flags or if (composer.changedInt(num)) 32 else 16
                }
                // With incoming flags 0 and nothing changed, flags becomes 2 or 16 = 18, and 18
                // and 147 is 18, not 146, so the entry is drawn. The skip path also needs bit 128
                // from the caller.
                if (flags and 147 != 146 || !composer.getSkipping()) {
                    // Throws IndexOutOfBoundsException when the index is outside histories.
                    val history = histories[num]
                    composer.startReplaceGroup(-2104413003)
                    PainterResources.historyEntry(history, null, composer, History.`$stable`)
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val slot = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val num2 = (p4 as Number).toInt()

                var flags = num2
                if (num2 and 6 == 0) {
                    flags = (if (composer.changed(slot)) 4 else 2) or num2
                }
                if (num2 and 48 == 0) {
                    flags = flags or if (composer.changedInt(index)) 32 else 16
                }
                // Same flag test as kind 0; only the group key and the drawing call differ.
                if (flags and 147 != 146 || !composer.getSkipping()) {
                    val history = histories[index]
                    composer.startReplaceGroup(-1388150879)
                    ResultUtils.historyItem(history, null, composer, History.`$stable`)
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
