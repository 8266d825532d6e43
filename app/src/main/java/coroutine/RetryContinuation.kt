package coroutine

import coroutine.ContinuationImpl

/**
 * Holds the value load resumes with, and its label, while load is suspended.
 */
class RetryContinuation(loader: Loader, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var lambdaRef: kotlin.jvm.internal.a0_2? = null
    var labelBits: Int = 0
    var result: Any? = null
    val outer: Loader = loader

    override fun invokeSuspend(value: Any?): Any? {
        this.result = value
        // set the sign bit of the label before re-entering load
        this.labelBits = this.labelBits or Integer.MIN_VALUE
        return outer.load(null, false, this)
    }
}
