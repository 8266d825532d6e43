/*
 * Runs a dozen different suspend blocks through one two-argument suspend lambda, where caseId
 * picks the block and the slots continuationValue, argOne, argTwo and argThree carry its inputs. A
 * caller invokes it with a receiver and a continuation. invoke calls create to build a fresh
 * SuspendTask holding the receiver and the captured arguments, then runs invokeSuspend on that
 * copy. For each case invokeSuspend is a resumable state machine: label records the suspension
 * point, and the slots are reused to keep live values across a suspension, so each label branch
 * must read them back in the same way they were stored. The blocks cover a single-session runner
 * over an AtomicReference, lock-guarded and main-thread lifecycle blocks, input and drag scopes,
 * scroll capture, transition finishing, animating to a target, a per-frame decay loop, shared-flow
 * start strategies and a tracked scroll run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.function

import app.analytics.AnalyticsHolder
import app.animation.AnimatedValue
import app.animation.AnimationLocks
import app.animation.Animations
import app.animation.DecayState
import app.animation.FrameLambda
import app.animation.MotionSpec
import app.animation.SeekLambda
import app.animation.TimedAnimation
import app.animation.TransitionController
import app.capture.ScrollCaptureHelper
import app.channel.OverflowPolicy
import app.channelflow.NoOpCollector
import app.channelflow.SharedFlowBase
import app.channelflow.TransformingFlow
import app.core.ResultUtils
import app.coroutines.CoroutineHelpers
import app.coroutines.JobHandle
import app.dispatch.MainDispatchers
import app.drag.DragConfig
import app.drag.DragState
import app.errors.UnreachableCodeException
import app.flow.DataCollector
import app.flow.DataFlow
import app.flow.FlowLambda
import app.flow.Flows
import app.flow.ShareCommand
import app.flow.SharedValueFlow
import app.flow.StartMode
import app.flow.StartModes
import app.flow.TransformLambda
import app.geometry.IntBounds
import app.gesture.FrameCallback
import app.gesture.GestureHandler
import app.gesture.ScopeLambda
import app.gesture.StateLambda
import app.graphics.RectConverters
import app.pointer.InputTarget
import app.priority.Priority
import app.scene.TargetState
import app.scroll.InputLambda
import app.scroll.InputScopeAdapter
import app.scroll.ScrollHandler
import app.scroll.ScrollOwner
import app.scroll.ScrollingNode
import app.skins.InjectViewModel
import app.skins.InjectionState
import app.state.MutableValueHolder
import app.state.StateUtils
import app.state.ValueHolder
import app.sync.AsyncLock
import app.sync.AsyncLockImpl
import app.transition.ProgressCallback
import app.ui.ContextMarker
import app.ui.InputReceiverScope
import app.ui.LifecycleBlock
import app.ui.StateReader
import app.ui.UiFunction
import app.ui.UiLambda
import app.ui.UiTaskLambda
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.ScrollCaptureSession
import com.jaltevia.gfx.extraction.DefaultVideoInjector
import com.jaltevia.gfx.extraction.LegacyVideoInjector
import com.jaltevia.gfx.extraction.UriVideoInjector
import com.jaltevia.gfx.extraction.VideoInjector
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// One suspend block class shared by several tasks; caseId selects the task.
class SuspendTask(
    var continuationValue: Any?,
    var argOne: Any?,
    val argTwo: Any?,
    val argThree: Any?,
    continuation: Continuation<Any?>?,
    val caseId: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Suspension point of the current case; 0 means the case has not started yet, and any value a
     * case does not expect makes invokeSuspend throw IllegalStateException.
     */
    var label = 0

    /**
     * Builds a case 0 task: block makes the session value from the scope, reference holds the
     * active session, and action runs with that value.
     */
    constructor(
        block: Function1<*, *>,
        reference: AtomicReference<*>,
        action: Function2<*, *, *>,
        continuation: Continuation<Any?>?
    ) : this(null, block, reference, action, continuation, 0)

    /**
     * Keeps the three captured arguments in argOne to argThree and leaves continuationValue null,
     * so create can put the receiver there afterwards.
     */
    constructor(first: Any?, second: Any?, third: Any?, continuation: Continuation<Any?>?, caseId: Int) :
        this(null, first, second, third, continuation, caseId)

    /**
     * Leaves continuationValue and argOne null; cases 1 and 8 then use argOne as scratch space for
     * values that must survive a suspension.
     */
    constructor(second: Any?, third: Any?, continuation: Continuation<Any?>?, caseId: Int) :
        this(null, null, second, third, continuation, caseId)

    /**
     * Case 9 task: continuationValue later receives the ShareCommand, and argThree is the value
     * emitted for the third command, or Flows.NO_VALUE to reset replay instead.
     */
    constructor(upstream: DataFlow, shared: SharedValueFlow, value: Any?, continuation: Continuation<Any?>?) :
        this(null, upstream, shared as SharedFlowBase, value, continuation, 9)

    /**
     * Case 10 keeps the initial value in continuationValue because this case takes no receiver,
     * and create carries it over instead of overwriting it.
     */
    constructor(
        mode: StartMode,
        upstream: DataFlow,
        shared: SharedValueFlow,
        value: Any?,
        continuation: Continuation<Any?>?
    ) : this(value, mode, upstream, shared as SharedFlowBase, continuation, 10)

    /**
     * Returns a fresh task so each invocation has its own label and slots; value is the lambda
     * receiver. Most cases store it in continuationValue, case 1 drops it, and cases 5, 7 and 10
     * copy the existing continuationValue because that slot already holds a captured value. For
     * example, caseId 3 copies argOne to argThree and puts the InputTarget receiver into
     * continuationValue.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        when (caseId) {
            0 -> {
                val task = SuspendTask(
                    argOne as Function1<*, *>,
                    argTwo as AtomicReference<*>,
                    argThree as Function2<*, *, *>,
                    next
                )
                // Set after construction because this constructor always starts continuationValue
                // at null.
                task.continuationValue = value
                return task as Continuation<Unit>
            }
            // The receiver is not used here; argOne stays null until label 0 stores the block
            // there.
            1 -> return SuspendTask(argTwo, argThree, next, 1) as Continuation<Unit>
            2, 3, 4, 6, 11, 12 -> {
                val task = SuspendTask(argOne, argTwo, argThree, next, caseId)
                task.continuationValue = value
                return task as Continuation<Unit>
            }
            // These cases ignore value and keep the captured continuationValue, which is the
            // ScrollCaptureHelper for case 5 and the target value for case 7.
            5, 7 -> return SuspendTask(continuationValue, argOne, argTwo, argThree, next, caseId) as Continuation<Unit>
            8 -> {
                val task = SuspendTask(argTwo, argThree, next, 8)
                task.continuationValue = value
                return task as Continuation<Unit>
            }
            9 -> {
                // Rebuilt through the typed constructor; value becomes the ShareCommand read at
                // label 0.
                val task = SuspendTask(argOne as DataFlow, argTwo as SharedValueFlow, argThree, next)
                task.continuationValue = value
                return task as Continuation<Unit>
            }
            10 -> return SuspendTask(
                argOne as StartMode,
                argTwo as DataFlow,
                argThree as SharedValueFlow,
                continuationValue,
                next
            ) as Continuation<Unit>
            else -> return SuspendTask(argOne, argTwo, argThree, next, 13) as Continuation<Unit>
        }
    }

    /**
     * Runs a fresh copy from label 0. Cases 4 and 8 always report COROUTINE_SUSPENDED: case 4
     * never returns normally because it ends by throwing, and case 8 returns only after it
     * suspends.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            4, 8 -> {
                (create(p1, p2 as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(Unit))
                return COROUTINE_SUSPENDED
            }
            else -> return (create(p1, p2 as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Dispatches on caseId, then on label. Higher labels resume after a suspension, with result
     * holding the suspended call's outcome, and ResultUtils.throwOnFailure rethrows a failure from
     * that call.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            // Keeps at most one live session in the AtomicReference: a new run replaces the stored
            // session and waits for the old session's job to finish.
            0 -> {
                // Cancels the previous session before running the new one
                val p0 = argTwo as AtomicReference<Any?>
                val suspended = COROUTINE_SUSPENDED
                val session: ScopedSession
                // Set when resuming at label 2, so the action is not started a second time.
                var sessionResult: Any? = null
                var finished = false
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val scope = continuationValue as CoroutineScope
                        val job = CoroutineHelpers.jobOf(scope.coroutineContext)
                        val sessionValue = (argOne as Function1<CoroutineScope, Any?>).invoke(scope)
                        session = ScopedSession(job, sessionValue)
                        // Publishes the new session atomically; getAndSet returns whichever
                        // session was active before, and that is the one to cancel.
                        val previous = p0.getAndSet(session) as ScopedSession?
                        if (previous != null) {
                            val previousJob = previous.job
                            // Saved in the slot before join can suspend, because locals are lost
                            // across the suspension and label 1 reads the session back from here.
                            continuationValue = session
                            label = 1
                            previousJob.cancel(null)
                            // Waits for the cancelled job to finish, so the old action and the new
                            // one never run at the same time.
                            if (previousJob.join(this) === suspended) return suspended
                        }
                    }
                    1 -> {
                        // Resumed after join; the new session comes back from continuationValue.
                        session = continuationValue as ScopedSession
                        ResultUtils.throwOnFailure(result)
                    }
                    2 -> {
                        session = continuationValue as ScopedSession
                        try {
                            ResultUtils.throwOnFailure(result)
                            sessionResult = result.getOrNull()
                            finished = true
                        } catch (e: Throwable) {
                            // Clears the slot only while it still holds this session. If another
                            // session has already replaced it, compareAndSet fails and the
                            // identity check ends the loop, leaving the newer session in place.
                            while (!p0.compareAndSet(session, null) && p0.get() === session) { }
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached from label 0 when there was no previous session, or from label 1 after
                // the join.
                if (!finished) {
                    try {
                        val action = argThree as Function2<Any?, Any?, Any?>
                        val value = session.value
                        continuationValue = session
                        label = 2
                        // If the action suspends, label 2 later receives its result through
                        // result.
                        sessionResult = action.invoke(value, this)
                        if (sessionResult === suspended) return suspended
                    } catch (e: Throwable) {
                        while (!p0.compareAndSet(session, null) && p0.get() === session) { }
                        throw e
                    }
                }
                // Clear the slot unless a newer session has replaced it
                while (!p0.compareAndSet(session, null) && p0.get() === session) { }
                // The value returned is the action's own result.
                return sessionResult
            }
            // Runs a lifecycle block while holding an AsyncLock and releases the lock on every
            // exit path.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val lock: AsyncLock
                lateinit var block: LifecycleBlock
                var finished = false
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val lockImpl = argTwo as AsyncLockImpl
                        lock = lockImpl
                        block = argThree as LifecycleBlock
                        // Lock and block go into the slots before lock can suspend, so label 1 can
                        // restore them.
                        continuationValue = lock
                        argOne = block
                        label = 1
                        if (lockImpl.lock(this) === suspended) return suspended
                    }
                    1 -> {
                        block = argOne as LifecycleBlock
                        lock = continuationValue as AsyncLock
                        ResultUtils.throwOnFailure(result)
                    }
                    2 -> {
                        lock = continuationValue as AsyncLock
                        // A failure from the scoped block, delivered at label 2, still releases
                        // the lock before it propagates.
                        try {
                            ResultUtils.throwOnFailure(result)
                        } catch (e: Throwable) {
                            (lock as AsyncLockImpl).unlock(null)
                            throw e
                        }
                        finished = true
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (!finished) {
                    val outcome: Any?
                    try {
                        // The block runs through CoroutineHelpers.runScoped; only the lock is
                        // needed after this, so argOne is cleared.
                        val scoped = UiLambda(block, null, 4)
                        continuationValue = lock
                        argOne = null
                        label = 2
                        outcome = CoroutineHelpers.runScoped(scoped, this)
                    } catch (e: Throwable) {
                        (lock as AsyncLockImpl).unlock(null)
                        throw e
                    }
                    // A suspension here keeps the lock held; label 2 releases it when the block
                    // resumes.
                    if (outcome === suspended) return suspended
                }
                (lock as AsyncLockImpl).unlock(null)
                return Unit
            }
            // Runs a lifecycle-bound task on the immediate main dispatcher, passing it the
            // lifecycle, state and block captured in argOne to argThree together with the receiver
            // scope.
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val scope = continuationValue as CoroutineScope
                        val dispatcher = MainDispatchers.current.immediate
                        val lifecycle = argOne as androidx.lifecycle.q_2
                        val state = argTwo as androidx.lifecycle.p_2
                        val block = argThree as LifecycleBlock
                        val task = UiTaskLambda(lifecycle, state, scope, block, null, 1)
                        label = 1
                        // outcome stays Unit unless runWithContext suspends, so a synchronous
                        // finish returns Unit and not the task's result.
                        if (CoroutineHelpers.runWithContext(dispatcher, task, this) === suspended) outcome = suspended
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Sets up an input scope on the receiver target, combining a state lambda over the
            // first holder with a reader over the second.
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val target = continuationValue as InputTarget
                        val scope = argOne as CoroutineScope
                        val firstState = argTwo as MutableValueHolder
                        val stateLambda = StateLambda(scope, firstState, null)
                        val secondState = argThree as MutableValueHolder
                        val reader = StateReader(secondState, 2)
                        label = 1
                        val adapter = InputScopeAdapter(target)
                        // runScoped runs the combined ScopeLambda. Resuming at label 1 only
                        // rethrows a failure, then returns Unit.
                        val scoped = CoroutineHelpers.runScoped(ScopeLambda(target, stateLambda, reader, adapter, null), this)
                        if (scoped === suspended) outcome = suspended
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Runs a drag scope built from the receiver, callback, DragConfig and DragState.
            // Reaching the end after runScoped returns throws UnreachableCodeException.
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val receiver = continuationValue as InputReceiverScope
                        val callback = argOne as Function1<*, *>
                        val config = argTwo as DragConfig
                        val state = argThree as DragState
                        val scoped = ScopeLambda(receiver, callback, config, state, null, 3)
                        label = 1
                        if (CoroutineHelpers.runScoped(scoped, this) === suspended) return suspended
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw UnreachableCodeException()
            }
            // Captures the given rectangle of a scroll capture session and hands the captured
            // bounds to a Consumer as an Android Rect.
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val captured: Any?
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val helper = continuationValue as ScrollCaptureHelper
                        val session = argOne as ScrollCaptureSession
                        val captureRect = argTwo as Rect
                        val left = captureRect.left
                        val top = captureRect.top
                        val right = captureRect.right
                        val bottom = captureRect.bottom
                        // Copies the Rect field by field into IntBounds, so Rect(0, 10, 200, 410)
                        // becomes IntBounds(0, 10, 200, 410), which is what performCapture takes.
                        val bounds = IntBounds(left, top, right, bottom)
                        label = 1
                        captured = ScrollCaptureHelper.performCapture(helper, session, bounds, this)
                        if (captured === suspended) return suspended
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        // On resume, the captured bounds arrive as the result value.
                        captured = result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val bounds = captured as IntBounds
                val consumer = argThree as Consumer<Any?>
                // The consumer receives the bounds converted back to a Rect.
                consumer.accept(RectConverters.toAndroidRect(bounds))
                return Unit
            }
            // Finishes a transition toward target. If the controller's current state differs from
            // target, any active animation is seeked to target under the controller lock;
            // otherwise progress is animated back to 0.
            6 -> {
                val target = argTwo as TargetState
                val controller = argOne as TransitionController
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val scope = continuationValue as CoroutineScope
                        val current = controller.currentState
                        val progress = controller.progress
                        if (current.value != target) {
                            label = 1
                            val animation = controller.activeAnimation
                            var seekResult: Any? = Unit
                            if (animation != null) {
                                seekResult = AnimationLocks.mutate(
                                    controller.lock,
                                    SeekLambda(animation, controller, target, null),
                                    this
                                )
                                // A mutate call that finished without suspending is normalised to
                                // Unit.
                                if (seekResult !== suspended) seekResult = Unit
                            }
                            // Returns Unit when there is no active animation or the seek finished
                            // at once; otherwise it falls through to report suspension.
                            if (seekResult !== suspended) return Unit
                        } else {
                            // Dividing by 1,000,000 turns the play time into milliseconds, e.g.
                            // 500,000,000 becomes 500.
                            val durationMillis = ((argThree as TimedAnimation).playTime.value as Number).toLong() / 1000000
                            val start = progress.floatValue()
                            // The duration shrinks with the remaining progress: with progress 0.4
                            // and a 500 ms play time, the animation runs 200 ms from 0.4 down to
                            // 0.
                            val spec = Animations.durationSpec((progress.floatValue() * durationMillis).toInt(), 0, null, 6)
                            // ProgressCallback is handed the scope, controller and target and is
                            // passed to animateFloat as the per-value callback.
                            val callback = ProgressCallback(scope, controller, target)
                            label = 2
                            if (Animations.animateFloat(start, 0.0f, spec, callback, this, 4) !== suspended) return Unit
                        }
                        // Reached only when the seek or the animation suspended.
                        outcome = suspended
                    }
                    1, 2 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Animates an AnimatedValue to the value held in continuationValue using the spec in
            // argTwo, then calls the optional listener in argThree with the current value.
            7 -> {
                val animated = argOne as AnimatedValue
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // The value is already the target, so there is no animation and no
                        // listener call.
                        if (continuationValue == animated.target.value) return Unit
                        val animatedValue = argOne as AnimatedValue
                        val targetValue = continuationValue
                        val specHolder: ValueHolder = argTwo as MutableValueHolder
                        // The spec is read from its holder at call time, so it reflects the
                        // holder's latest value.
                        val spec = specHolder.value as MotionSpec
                        label = 1
                        if (AnimatedValue.animateTo(animatedValue, targetValue, spec, null, this, 12) === suspended) return suspended
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val listenerHolder: ValueHolder = argThree as MutableValueHolder
                // The listener may be null. It is read from its holder only after the animation
                // ends.
                val listener = listenerHolder.value as Function1<Any?, Any?>?
                if (listener != null) {
                    listener.invoke(animated.currentValue())
                }
                return Unit
            }
            // Runs an endless per-frame loop that drives the holder and DecayState in argTwo and
            // argThree. Scale lives in a shared FloatRef, and whenever it reads 0 the loop waits
            // on a flow until the predicate matches before the next frame.
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val scale: Ref.FloatRef
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        scope = continuationValue as CoroutineScope
                        // Scale starts at 1 and is passed by reference to each FrameCallback; the
                        // loop reads it back after every frame.
                        scale = Ref.FloatRef()
                        scale.element = 1.0f
                    }
                    1 -> {
                        scale = argOne as Ref.FloatRef
                        scope = continuationValue as CoroutineScope
                        ResultUtils.throwOnFailure(result)
                        // Resuming at label 1 means a frame has just run; a zero scale means
                        // waiting before the next frame.
                        if (scale.element == 0.0f) {
                            val flow = StateUtils.flowOf(UiFunction(scope, 16))
                            val predicate = FrameLambda(2, null)
                            continuationValue = scope
                            argOne = scale
                            label = 2
                            if (Flows.firstMatching(flow, predicate, this) === suspended) return suspended
                        }
                    }
                    2 -> {
                        scale = argOne as Ref.FloatRef
                        scope = continuationValue as CoroutineScope
                        ResultUtils.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    val holder = argTwo as MutableValueHolder
                    val decay = argThree as DecayState
                    val frame = FrameCallback(holder, decay, scale, scope, 2)
                    // Scope and scale are parked in the slots before each suspension, so labels 1
                    // and 2 can restore them.
                    continuationValue = scope
                    argOne = scale
                    label = 1
                    if (context[ContextMarker.KEY] != null) {
                        throw ClassCastException()
                    }
                    // withFrame runs the callback on a frame of the context's frame clock. If it
                    // suspends, the task resumes later at label 1.
                    if (StateUtils.frameClock(context).withFrame(frame, this) === suspended) break
                    // Wait until the scale becomes non-zero again
                    if (scale.element == 0.0f) {
                        val flow = StateUtils.flowOf(UiFunction(scope, 16))
                        val predicate = FrameLambda(2, null)
                        continuationValue = scope
                        argOne = scale
                        label = 2
                        // A suspension here resumes at label 2, which goes straight back into the
                        // loop.
                        if (Flows.firstMatching(flow, predicate, this) === suspended) break
                    }
                }
                // The loop ends only by break after a suspension, so the task never returns a
                // value of its own.
                return suspended
            }
            // Applies one ShareCommand to the shared flow: ordinal 0 collects upstream into it,
            // ordinal 1 does nothing, and ordinal 2 resets replay or emits argThree.
            9 -> {
                val sharedFlow = argTwo as SharedFlowBase
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        when ((continuationValue as ShareCommand).ordinal) {
                            0 -> {
                                val upstream = argOne as DataFlow
                                label = 1
                                // The shared flow itself is the collector, so each upstream value
                                // is passed straight to it.
                                if (upstream.collect(sharedFlow as DataCollector, this) === suspended) outcome = suspended
                            }
                            1 -> { }
                            2 -> {
                                if (argThree === Flows.NO_VALUE) {
                                    (sharedFlow as SharedValueFlow).resetReplay()
                                } else {
                                    (sharedFlow as SharedValueFlow).emitValue(argThree)
                                }
                            }
                            else -> throw UnreachableCodeException()
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Starts sharing upstream into the shared flow according to the StartMode. EAGER
            // collects at once, LAZY waits for the first subscriber and then collects, and any
            // other mode turns subscriber counts into commands.
            10 -> {
                val upstream = argTwo as DataFlow
                val sharedFlow = argThree as SharedFlowBase
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val mode = argOne as StartMode
                        if (mode === StartModes.EAGER) {
                            label = 1
                            if (upstream.collect(sharedFlow as DataCollector, this) === suspended) return suspended
                            return Unit
                        }
                        if (mode !== StartModes.LAZY) {
                            // Commands come from the mode's mapping of the subscriber counts and
                            // pass through Flows.distinct.
                            val commands = Flows.distinct(mode.commandsFor(sharedFlow.subscriberCounts()))
                            val initial = continuationValue
                            // Each command is run by a case 9 task holding the same upstream,
                            // shared flow and initial value.
                            val task = SuspendTask(upstream, sharedFlow as SharedValueFlow, initial, null)
                            label = 4
                            val transform = TransformLambda(task, null)
                            val overflow = OverflowPolicy.SUSPEND
                            val emptyContext = EmptyCoroutineContext
                            // The collected output goes to NoOpCollector, since each case 9 task
                            // does its work inside the transform.
                            var collected: Any? = Flows.limitBuffer(
                                TransformingFlow(transform, commands, emptyContext, -2, overflow),
                                0
                            ).collect(NoOpCollector.INSTANCE, this)
                            if (collected !== suspended) collected = Unit
                            if (collected === suspended) return suspended
                            return Unit
                        }
                        // Lazy start: wait for the first subscriber
                        val counts = sharedFlow.subscriberCounts()
                        val predicate = FlowLambda(2, null)
                        label = 2
                        // Once a count matches the predicate, label 2 resumes and falls through to
                        // collect upstream.
                        if (Flows.firstMatching(counts, predicate, this) === suspended) return suspended
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return Unit
                    }
                    2 -> ResultUtils.throwOnFailure(result)
                    3, 4 -> {
                        ResultUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Label 3 marks the collection that follows the lazy wait; resuming there just
                // returns Unit.
                label = 3
                if (upstream.collect(sharedFlow as DataCollector, this) !== suspended) return Unit
                return suspended
            }
            // Runs a scroll on the node's scroller at default priority, marking the node active
            // during the run and always completing the tracker and clearing active and settling
            // afterwards.
            11 -> {
                val node = argOne as ScrollingNode
                val tracker = node.tracker
                val suspended = COROUTINE_SUSPENDED
                var cancellation: CancellationException? = null
                var job: JobHandle? = null
                val startLabel = label
                if (startLabel == 0) {
                    ResultUtils.throwOnFailure(result)
                    // The job from the receiver scope is passed into the scroll block.
                    job = CoroutineHelpers.jobOf((continuationValue as CoroutineScope).coroutineContext)
                } else if (startLabel != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (startLabel == 0) {
                        node.active = true
                        val scroller = node.scroller
                        val priority = Priority.Default
                        val owner = argTwo as ScrollOwner
                        val handler = argThree as ScrollHandler
                        val block = ScopeLambda(owner, node, handler, job, null, 7)
                        label = 1
                        if (scroller.runWith(priority, block, this) === suspended) return suspended
                    } else {
                        ResultUtils.throwOnFailure(result)
                    }
                    // settle runs only after the scroll block completes normally.
                    tracker.settle()
                } catch (e: CancellationException) {
                    // A cancellation is passed to tracker.complete before the flags are reset and
                    // the exception is rethrown.
                    cancellation = e
                    node.active = false
                    tracker.complete(cancellation)
                    node.settling = false
                    throw cancellation
                } catch (e: Throwable) {
                    // Other failures reset the same flags and complete the tracker with
                    // cancellation, which is null on this path, then rethrow.
                    node.active = false
                    tracker.complete(cancellation)
                    node.settling = false
                    throw e
                }
                // Normal completion ends the tracker with a null cause.
                node.active = false
                tracker.complete(null)
                node.settling = false
                return Unit
            }
            // Attaches a gesture handler to the InputTarget: the receiver scope, a three-argument
            // handler and the GestureHandler are combined in an InputLambda and passed, together
            // with the target, to the m call.
            12 -> {
                val target = argOne as InputTarget
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val scope = continuationValue as CoroutineScope
                        val adapter = InputScopeAdapter(target)
                        val handler = argTwo as Function3<*, *, *, *>
                        val gestureHandler = argThree as GestureHandler
                        val block = InputLambda(scope, handler, gestureHandler, adapter, null)
                        label = 1
                        if (com.google.common.reflect.v_2.m(target, block, this) === suspended) outcome = suspended
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Returns Unit unless that call suspended.
                return outcome
            }
        }
    }
}
