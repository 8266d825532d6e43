/*
 * Turns a list of history entries into a no-argument action that sends skin backup scripts to the
 * presenter's restoreAll in a single call.
 */
package app.actions

import app.skins.InjectViewModel
import com.jaltevia.gfx.data.History

/**
 * Restore All Skins: puts back the backup of each skin that the history lists, as the history
 * screen lists them. The kind is not used.
 */
class ToggleAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val presenter: InjectViewModel,
    private val items: List<History>,
) : () -> Unit {
    override fun invoke() {
        // Entries in the Manual category and entries with a blank backup are dropped first.
        // distinctBy then keeps only the first entry for each title, so a skin injected twice is
        // restored once.
        presenter.restoreAll(items.filter { it.category != "Manual" && it.backupSc.isNotEmpty() }.distinctBy(History::title).map(History::backupSc))
    }
}
