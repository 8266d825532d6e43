/*
 * Sets a shared boolean flag to true when called as a three-argument suspend lambda, running the
 * body at once without suspending.
 */
package app.core

import coroutines.SuspendLambda
import functions.ContentFunction3
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import util.Extensions

class FlagResetSuspendLambda(val flag: Ref.BooleanRef, completion: Continuation<Any?>?) :
    SuspendLambda(3, completion),
    ContentFunction3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val continuation = p3 as Continuation<Any?>?
        val webBack = FlagResetSuspendLambda(flag, continuation)
        val step = Unit
        webBack.invokeSuspend(step)
        return step
    }

    override fun invokeSuspend(outcome: Any?): Any? {
        Extensions.throwOnFailure(outcome)
        flag.element = true
        return Unit
    }
}
