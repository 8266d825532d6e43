/*
 * Restores a history entry's backup: both untyped arguments are cast to String, so anything else
 * throws. They are handed to injectSkin in restore mode, with no further backup.
 */
package com.jaltevia.gfx

import android.content.Context
import app.skins.InjectMode
import app.skins.InjectViewModel

/** A history entry's Restore: (backup, title). ActionLambda's kind 0, moved out of that file. */
class RestoreAction(
    val viewModel: InjectViewModel,
    val context: Context,
) : Function2<Any?, Any?, Any> {
    override fun invoke(backupSc: Any?, title: Any?): Any {
        viewModel.injectSkin(backupSc as String, title as String, null, context, InjectMode.RESTORE_INJECT)
        return Unit
    }
}
