/*
 * Runs one of eight suspendable tasks, chosen by stateId. The tasks are: forwarding a pending call
 * to an action, passing a loader event to Loader.process, draining an item channel through a
 * worker's action, executing an image request, building and running a painter's load request,
 * starting a pager scroll task, running that task in a scope, and bringing a node into view
 * through its scroll parent. create copies the captured receiver and argument into a fresh
 * instance, and for states 1, 4 and 6 the incoming value becomes the receiver. invoke calls create
 * and then runs invokeSuspend with Unit. Each body steps through label, setting the next label
 * before any call that may return COROUTINE_SUSPENDED, so a resumed call re-enters with the result
 * in obj.
 */
package coroutine

import callback.PainterCallback
import channel.ItemChannel
import concurrent.AtomicHolder
import coroutine.SuspendLambda
import errors.NoMatchException
import flow.ChannelWorker
import function.ComposableAction
import gesture.PagerScrollTask
import image.ImageExecutor
import image.ImageService
import layout.ScaleModes
import media.MediaSource
import modifier.ModifierNode
import node.NodeUtils
import pager.PagerState
import painter.ErrorState
import painter.ImagePainter
import painter.PainterDefaults
import painter.SuccessState
import request.LoadError
import request.LoadRequest
import request.LoadResult
import request.LoadSuccess
import scope.CoroutineScope
import scope.Scopes
import scroll.DefaultScrollParent
import scroll.ScrollParent
import scroll.ScrollRequesterNode
import sizing.Precision
import sizing.Scale
import target.PainterTarget
import ui.BoundsProvider
import app.compose.HistoryInjectionTask
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// stateId selects which of the merged coroutine bodies this instance runs
class RequestCoroutine : SuspendLambda, ComposableAction {
    /**
     * Second captured value, fixed at construction; its type depends on stateId, for example
     * PendingCall for 0, Loader for 1 and PagerState for 5 and 6.
     */
    val argument: Any?
    var receiver: Any?
    var label: Int = 0
    /**
     * Any value other than 0 through 6 falls through to the scroll-into-view body.
     */
    val stateId: Int

    /**
     * Builds state 0; the action must also be a SuspendLambda, otherwise the cast throws
     * ClassCastException.
     */
    constructor(action: ComposableAction, call: PendingCall, continuation: Continuation<*>?) : super(2, continuation) {
        stateId = 0
        this.receiver = action as SuspendLambda
        this.argument = call
    }

    /**
     * Used when receiver and argument are both known up front: states 3, 5 and 7 in create, and
     * the state 5 task built by state 6.
     */
    constructor(receiver: Any?, argument: Any?, continuation: Continuation<*>?, stateId: Int) : super(2, continuation) {
        this.stateId = stateId
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Used for states 1, 2, 4 and 6; receiver starts null, create fills it from value for 1, 4 and
     * 6, and state 2 uses it only as scratch storage.
     */
    constructor(argument: Any?, continuation: Continuation<*>?, stateId: Int) : super(2, continuation) {
        this.stateId = stateId
        this.argument = argument
        this.receiver = null
    }

    /**
     * Returns a new instance with label 0, so each invoke starts its body from the top; the casts
     * enforce the types each state expects. Example: stateId 4 with value a LoadRequest gives an
     * instance whose argument is the painter and whose receiver is that request.
     */
    override fun create(value: Any?, continuation: Continuation<*>?): Continuation<*> {
        return when (stateId) {
            0 -> RequestCoroutine(receiver as SuspendLambda as ComposableAction, argument as PendingCall, continuation)
            1 -> RequestCoroutine(argument as Loader, continuation, 1).also { it.receiver = value }
            2 -> RequestCoroutine(argument as ChannelWorker, continuation, 2)
            3 -> RequestCoroutine(receiver as ImageExecutor, argument as LoadRequest, continuation, 3)
            4 -> RequestCoroutine(argument as ImagePainter, continuation, 4).also { it.receiver = value }
            5 -> RequestCoroutine(receiver as MediaSource, argument as PagerState, continuation, 5)
            6 -> RequestCoroutine(argument as PagerState, continuation, 6).also { it.receiver = value }
            else -> RequestCoroutine(receiver as ScrollRequesterNode, argument as BoundsProvider, continuation, 7)
        }
    }

    /**
     * Casts value and completion, then runs the new instance's body once with Unit; the result is
     * either the body's value or COROUTINE_SUSPENDED for the caller to propagate.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (stateId) {
            0 -> (create(value as CoroutineScope, completion as Continuation<*>?) as RequestCoroutine).invokeSuspend(Unit)
            1 -> (create(value as LoaderEvent, completion as Continuation<*>?) as RequestCoroutine).invokeSuspend(Unit)
            2 -> (create(value as CoroutineScope, completion as Continuation<*>?) as RequestCoroutine).invokeSuspend(Unit)
            3 -> (create(value as CoroutineScope, completion as Continuation<*>?) as RequestCoroutine).invokeSuspend(Unit)
            4 -> (create(value as LoadRequest, completion as Continuation<*>?) as RequestCoroutine).invokeSuspend(Unit)
            5 -> (create(value as CoroutineScope, completion as Continuation<*>?) as RequestCoroutine).invokeSuspend(Unit)
            6 -> (create(value as MediaSource, completion as Continuation<*>?) as RequestCoroutine).invokeSuspend(Unit)
            else -> (create(value as CoroutineScope, completion as Continuation<*>?) as RequestCoroutine).invokeSuspend(Unit)
        }
    }

    /**
     * obj carries the value a suspended call resumed with; on first entry it is Unit and ignored.
     */
    override fun invokeSuspend(obj: Any?): Any? {
        when (stateId) {
            0 -> {
                when (label) {
                    0 -> {
                        val call = argument as PendingCall
                        label = 1
                        // The action's result, including the suspension marker, is returned
                        // directly; on resumption, label 1 passes the resumed value through
                        // unchanged.
                        return (receiver as ComposableAction).invoke(call.value, this)
                    }
                    1 -> {
                        return obj
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            1 -> {
                when (label) {
                    0 -> {
                        val event = receiver as LoaderEvent
                        val loader = argument as Loader
                        label = 1
                        // process's own result is discarded; the body completes with Unit either
                        // at once or when resumed.
                        if (Loader.process(loader, event, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            2 -> {
                val worker = argument as ChannelWorker
                when (label) {
                    0 -> {
                        // Entry requires the worker's counter to be positive; a counter at or
                        // below zero throws before anything is received.
                        if ((worker.counter as AtomicHolder).value.let { (it as AtomicInteger).get() } <= 0) {
                            throw IllegalStateException("Check failed.")
                        }
                    }
                    // Resumed after receive: obj is the received item, and the action parked in
                    // receiver is cleared before it is called.
                    1 -> {
                        val action = receiver as RequestCoroutine
                        receiver = null
                        label = 2
                        if (action.invoke(obj, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        // Each handled item decrements the counter, and reaching exactly 0
                        // finishes the worker. Example: a counter of 3 lets three items through,
                        // then Unit is returned.
                        if ((worker.counter as AtomicHolder).value.let { (it as AtomicInteger).decrementAndGet() } == 0) return Unit
                    }
                    // Resumed after the action itself suspended, so the decrement for that item
                    // happens here instead.
                    2 -> {
                        if ((worker.counter as AtomicHolder).value.let { (it as AtomicInteger).decrementAndGet() } == 0) return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Receives and handles items until the counter reaches zero; checkActive is called
                // on the worker scope's context before every receive.
                while (true) {
                    Scopes.checkActive((worker.scope as CoroutineScope).coroutineContext)
                    val action = worker.action as RequestCoroutine
                    val channel = worker.channel as ItemChannel
                    // The action is parked in receiver across the receive suspension so that case
                    // 1 can still call it.
                    receiver = action
                    label = 1
                    val item = channel.receive(this)
                    if (item === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    receiver = null
                    label = 2
                    if (action.invoke(item, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    if ((worker.counter as AtomicHolder).value.let { (it as AtomicInteger).decrementAndGet() } == 0) return Unit
                }
            }
            3 -> {
                when (label) {
                    0 -> {
                        val executor = receiver as ImageExecutor
                        val request = argument as LoadRequest
                        label = 1
                        // Passes 1 as the third argument and returns the executor's result, or its
                        // suspension, unchanged.
                        return ImageExecutor.execute(executor, request, 1, this)
                    }
                    1 -> {
                        return obj
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            4 -> {
                var painter = argument as ImagePainter
                var result = obj
                when (label) {
                    0 -> {
                        val request = receiver as LoadRequest
                        val service = painter.imageService.value as ImageService
                        // Copies the request, points the copy at a PainterTarget for this painter
                        // and clears its resolved owner, size and scale.
                        val builder = LoadRequest.newBuilder(request)
                        builder.target = PainterTarget(painter)
                        builder.resolvedOwner = null
                        builder.resolvedSize = null
                        builder.resolvedScale = null
                        val defined = request.defined
                        // Only settings the caller left undefined are filled in; a missing size
                        // source gets a painter callback.
                        if (defined.sizeSource == null) {
                            builder.sizeSource = PainterCallback(painter, 27)
                            builder.resolvedOwner = null
                            builder.resolvedSize = null
                            builder.resolvedScale = null
                        }
                        if (defined.scale == null) {
                            val scaleMode = painter.contentScale
                            val originalSize = PainterDefaults.originalSize
                            // A fit or inside content scale maps to Scale.FIT, and every other
                            // mode maps to Scale.FILL.
                            builder.scale = if (scaleMode == ScaleModes.fit || scaleMode == ScaleModes.inside) Scale.FIT else Scale.FILL
                        }
                        // Any precision other than EXACT is set to INEXACT.
                        if (defined.precision != Precision.EXACT) {
                            builder.precision = Precision.INEXACT
                        }
                        val built = builder.build()
                        // The painter is kept in receiver so case 1 can recover it after
                        // runInScope suspends.
                        receiver = painter
                        label = 1
                        result = Scopes.runInScope(HistoryInjectionTask(built, service as ImageExecutor, null, 25), this)
                        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        painter = receiver as ImagePainter
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Success becomes a SuccessState holding the drawable as a painter; error becomes
                // an ErrorState with a painter only when a drawable is present; any other result
                // type throws NoMatchException.
                val loadResult = result as LoadResult
                return if (loadResult is LoadSuccess) {
                    SuccessState(painter.toPainter(loadResult.drawable), loadResult)
                } else if (loadResult is LoadError) {
                    ErrorState(loadResult.drawable?.let(painter::toPainter), loadResult)
                } else {
                    throw NoMatchException()
                }
            }
            5 -> {
                when (label) {
                    0 -> {
                        val source = receiver as MediaSource
                        val task = PagerScrollTask(argument as PagerState, null, 2)
                        label = 1
                        // Calls the helper with the media source and a scroll task for the pager;
                        // the helper's value is dropped and the body returns Unit.
                        if (com.google.common.reflect.v_2.m(source, task, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            6 -> {
                when (label) {
                    0 -> {
                        val source = receiver as MediaSource
                        // Builds a state 5 instance with no completion and runs it through
                        // runInScope, so state 6 only wraps state 5 in a scope.
                        val task = RequestCoroutine(source, argument as PagerState, null, 5)
                        label = 1
                        if (Scopes.runInScope(task, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            else -> {
                val node: ModifierNode = receiver as ScrollRequesterNode
                var parent: ScrollParent? = null
                when (label) {
                    0 -> {
                        // Nothing happens unless the node and its inner node are attached. The
                        // parent is the nearest ancestor found with ScrollRequesterNode.KEY; if
                        // there is none, a DefaultScrollParent wraps the node.
                        if (node.isAttached) {
                            if (node.node.isAttached) {
                                parent = NodeUtils.findAncestor(node, ScrollRequesterNode.KEY) as ScrollParent?
                                if (parent == null) {
                                    parent = DefaultScrollParent(node)
                                }
                            }
                            if (parent != null) {
                                // Asks the parent to bring this node's coordinates and the given
                                // bounds into view; every path through this body completes with
                                // Unit.
                                val coordinates = NodeUtils.requireCoordinates(node)
                                val bounds = argument as BoundsProvider
                                label = 1
                                if (parent.bringIntoView(coordinates, bounds, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                return Unit
                            }
                        }
                        return Unit
                    }
                    1 -> {
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
        }
    }
}
