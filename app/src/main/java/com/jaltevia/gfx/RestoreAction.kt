package com.jaltevia.gfx

import android.content.Context
import app.skins.InjectMode
import app.skins.InjectViewModel

/** A history entry's Restore: (backup, title). ActionLambda's kind 0, moved out of that file. */
class RestoreAction(
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val vm = first as InjectViewModel
        val ctx = second as Context
        vm.injectSkin(p1 as String, p2 as String, null, ctx, InjectMode.RESTORE_INJECT)
        return Unit
    }
}
