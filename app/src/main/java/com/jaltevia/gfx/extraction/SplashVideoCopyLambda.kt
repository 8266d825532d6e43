/*
 * Launches two coroutines in the given scope, both built around owner: the first with node and
 * action, the second with handler, and hands back only the second job.
 */
package com.jaltevia.gfx.extraction

import app.compose.n3_2
import app.compose.t2
import android.app.Application
import android.net.Uri
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import coroutine.a0_2
import z.f_2
import z1.g1_2

internal class LaunchPairLambda(
    private val scope: CoroutineScope,
    private val owner: f_2,
    private val node: g1_2,
    private val action: () -> Unit,
    private val handler: n3_2
) {
    // Starts both coroutines in the scope and returns the job of the second one
    fun invoke(): Job {
        // This job is dropped, so cancelling the returned job leaves this coroutine running; only
        // cancelling the scope stops both.
        scope.launch(block = t2(owner, node, action, null) as suspend CoroutineScope.() -> Unit)
        return scope.launch(block = a0_2(owner, handler, null, 7) as suspend CoroutineScope.() -> Unit)
    }
}
