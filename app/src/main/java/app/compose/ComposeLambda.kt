/*
 * Runs one of several small two-argument bodies, picked by an integer selector, so composition
 * content, measure blocks, semantics and pointer callbacks and a layer draw block can share one
 * function class. Each instance holds the selector and two captured values. invoke casts the
 * captures and both arguments to whatever the chosen branch expects, so a selector paired with
 * captures of the wrong type fails at the cast. Most branches that receive a composer first decide
 * whether they may skip, and otherwise emit a layout node or call captured content. Branch 12
 * builds a branch-11 instance as the content it subcomposes.
 */
package app.compose

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt
import app.capture.SemanticsChangeTracker
import app.composable.ComposableLambda
import app.composable.ComposableLambdas
import app.draw.DrawModifiers
import app.effects.EffectLambda
import app.foundation.Arrangement
import app.foundation.ConstraintsScope
import app.foundation.PaddingValues
import app.foundation.RowMeasurePolicies
import app.foundation.RowScopeInstance
import app.geometry.Offset
import app.gestures.DragDelta
import app.gestures.DragNode
import app.graphics.Canvas
import app.input.PointerInputChange
import app.lambdas.ContentLambda
import app.layer.GraphicsLayer
import app.layout.MeasurePolicy
import app.layout.MeasureResult
import app.layout.ReusableHost
import app.layout.SubcomposeMeasureScope
import app.lazy.CachedItemContent
import app.lazy.ItemContentFactory
import app.lazy.ItemContents
import app.lazy.ItemProvider
import app.lazy.LazyMeasureScope
import app.lazy.SaveableHolderScope
import app.material.ButtonDefaults
import app.material.TextStyles
import app.material.Typography
import app.node.ComposeUiNode
import app.node.CoordinatorCallbacks
import app.node.LayerDrawCallback
import app.node.LayoutNodeOwners
import app.node.NodeCoordinator
import app.outline.NodeUpdates
import app.runtime.ComposeRuntime
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.State
import app.saveable.SaveableStateHolders
import app.scene.SceneContent
import app.scene.SceneHost
import app.scene.SceneState
import app.semantics.SemanticsModifiers
import app.semantics.SemanticsNode
import app.text.TextStyle
import app.tracking.VelocityTracking
import app.function.Alignment
import app.function.Modifier
import app.ui.ModifierMaterializer
import app.unit.Constraints
import app.velocity.VelocityTracker
import app.viewinterop.HolderCallbacks
import app.viewinterop.HolderLambda
import app.viewinterop.HolderPolicies
import app.viewinterop.ViewHolder
import kotlin.jvm.internal.Lambda

/**
 * Two-argument lambda whose body is chosen by [selector]; the captured values are
 * interpreted according to the selected body.
 */
class ComposeLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch of invoke. Values 0 to 16 have their own branches, and any other value,
     * negative ones included, falls through to the draw-block branch at the end.
     */
    val selector: Int
    /**
     * The expected type depends on selector: for example OwnerView for 0, ViewHolder for 1,
     * SemanticsIdFilter for 2 and NodeCoordinator for the fallback branch.
     */
    val capturedFirst: Any?
    val capturedSecond: Any?

    // The first argument is not used.
    constructor(
        ignored: Int,
        selector: Int,
        capturedFirst: Any?,
        capturedSecond: Any?,
    ) : super(2) {
        this.selector = selector
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
    }

    /**
     * Same as the four-argument form without the ignored leading value. Branch 12 uses this form
     * to build its branch-11 slot content.
     */
    constructor(
        selector: Int,
        capturedFirst: Any?,
        capturedSecond: Any?,
    ) : super(2) {
        this.selector = selector
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
    }

    /**
     * Fixes the selector at 9. That branch wraps the holder in remembered ContentLambda content
     * and shows it with the scene state.
     */
    constructor(
        capturedFirst: SceneState,
        capturedSecond: ContentHolder,
    ) : super(2) {
        selector = 9
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val selector = this.selector
        // rememberedValue returns this sentinel when nothing has been stored yet. Branches 1 and
        // 13 compare against it with === so that each remembered value is created once and then
        // reused.
        val empty = Composer.Empty
        val capturedSecond = this.capturedSecond
        val capturedFirst = this.capturedFirst

        // For the composer branches that can skip, skipping happens only when the low two flag
        // bits equal 2 and composer.skipping is true. For example, flags 6 give 6 and 3 = 2, so
        // the body is skipped while skipping; flags 0 give 0, so the body always runs.
        return when (selector) {
            0 -> {
                // The incoming flags are converted but do not affect the call. The OwnerView's
                // locals are provided around the captured content with updateChangedFlags(1)
                // instead.
                val composer = arg1 as ComposerImpl
                (arg2 as Number).toInt()
                AndroidCompositionLocals.provide(
                    capturedFirst as OwnerView,
                    capturedSecond as Function2<Any?, Any?, Any?>,
                    composer,
                    ComposeRuntime.updateChangedFlags(1),
                )
                Unit
            }
            1 -> {
                val composer = arg1 as ComposerImpl
                val flags = (arg2 as Number).toInt()
                val holder = capturedFirst as ViewHolder

                // shouldExecute receives bit 0 of the flags and whether the low two bits differ
                // from 2. When it returns false, the whole node is skipped through skipToGroupEnd.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The semantics block comes from HolderCallbacks on first composition and is
                    // reused afterwards.
                    var semanticsBlock = composer.rememberedValue()

                    if (semanticsBlock === empty) {
                        semanticsBlock = HolderCallbacks.semanticsBlock
                        composer.updateRememberedValue(semanticsBlock)
                    }

                    val semanticsModifier = SemanticsModifiers.semantics(
                        Modifier,
                        semanticsBlock as Function1<Any?, Any?>,
                    )
                    val holderChanged = composer.changedInstance(holder)
                    var positionCallback = composer.rememberedValue()

                    // The position callback is rebuilt when the holder instance changes as well as
                    // on first composition, so the remembered HolderLambda follows the current
                    // holder.
                    if (holderChanged || positionCallback === empty) {
                        positionCallback = HolderLambda(holder, 1)
                        composer.updateRememberedValue(positionCallback)
                    }

                    // Alpha is 0 while holder.canCalculatePosition is false, which keeps the
                    // content undrawn. It becomes 1 only on a recomposition that sees the flag
                    // true.
                    val modifier = DrawModifiers.alpha(
                        OnGloballyPositionedModifierKt.onGloballyPositioned(
                            semanticsModifier,
                            positionCallback as Function1<Any?, Any?>,
                        ),
                        if (holder.canCalculatePosition) 1.0f else 0.0f,
                    )
                    // The content is read from the State on every execution, so replacing the
                    // State's value changes what is composed inside the node.
                    val content = (capturedSecond as State<*>).value as Function2<Any?, Any?, Any?>
                    var rememberedPolicy = composer.rememberedValue()

                    if (rememberedPolicy === empty) {
                        rememberedPolicy = HolderPolicies.measurePolicy
                        composer.updateRememberedValue(rememberedPolicy)
                    }

                    val measurePolicy = rememberedPolicy as MeasurePolicy
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = ModifierMaterializer.materialize(modifier, composer)
                    val constructor = ComposeUiNode.Constructor
                    // A new ComposeUiNode is created only while the composer is inserting;
                    // otherwise the node already at this position is reused. The node's properties
                    // are then set in order, its content runs, and end(true) closes it.
                    composer.startReusableNode()

                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }

                    ComposeRuntime.updateNode(ComposeUiNode.SetMeasurePolicy, measurePolicy, composer)
                    ComposeRuntime.updateNode(ComposeUiNode.SetResolvedCompositionLocals, localMap, composer)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash

                    // The composite key hash is written on insertion, or when the remembered value
                    // differs from the current hash. An unchanged hash causes no update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        NodeUpdates.setCompositeKeyHash(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash,
                        )
                    }

                    ComposeRuntime.updateNode(ComposeUiNode.SetModifier, materializedModifier, composer)
                    // The content becomes the node's children and is invoked with flags 0.
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // arg1 is an index and arg2 a semantics node. A node whose id is in excludedIds
            // produces neither a change record nor a signal.
            2 -> {
                val index = (arg1 as Number).toInt()
                val node = arg2 as SemanticsNode
                val tracker = capturedSecond as SemanticsChangeTracker

                if (!(capturedFirst as SemanticsIdFilter).excludedIds.contains(node.id)) {
                    tracker.onNodeChanged(index, node)
                    // The change is recorded before the signal is sent, so whatever receives the
                    // signal can already see the tracked change.
                    tracker.changeSignal.trySend(Unit)
                }
                Unit
            }
            3 -> {
                val composer = arg1 as ComposerImpl

                if (((arg2 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    // The modifier applies the button minimum width and height first, then the
                    // captured padding. The row centres its children horizontally through
                    // Arrangement.Center and vertically through Alignment.CenterVertically.
                    val rowModifier = PaddingKt.padding(
                        SizeKt.defaultMinSize(
                            ButtonDefaults.minWidth,
                            ButtonDefaults.minHeight,
                        ),
                        capturedFirst as PaddingValues,
                    )
                    val arrangement = Arrangement.Center
                    val alignment = Alignment.CenterVertically
                    val content = capturedSecond as Function3<Any?, Any?, Any?, Any?>
                    val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(
                        arrangement,
                        alignment,
                        composer,
                        0x36,
                    )
                    val compositeKeyHash = ComposeRuntime.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = ModifierMaterializer.materialize(rowModifier, composer)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()

                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }

                    ComposeRuntime.updateNode(ComposeUiNode.SetMeasurePolicy, measurePolicy, composer)
                    ComposeRuntime.updateNode(ComposeUiNode.SetResolvedCompositionLocals, localMap, composer)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash

                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        NodeUpdates.setCompositeKeyHash(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash,
                        )
                    }

                    ComposeRuntime.updateNode(ComposeUiNode.SetModifier, materializedModifier, composer)
                    // The captured three-argument content receives RowScopeInstance as its first
                    // argument and flags 6.
                    content.invoke(RowScopeInstance, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composer = arg1 as ComposerImpl

                if (((arg2 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    // The captured content is wrapped in the typography's label style. The same
                    // low-bit skip rule as branch 3 applies.
                    TextStyles.provideTextStyle(
                        (capturedFirst as Typography).labelStyle,
                        capturedSecond as ComposableLambda,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Calls the captured ComposableLambda with the captured ArrayList as its first
            // argument, unless the group may be skipped.
            5 -> {
                val composer = arg1 as ComposerImpl

                if (((arg2 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    (capturedFirst as ComposableLambda).invoke(capturedSecond as ArrayList<*>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // The incoming flags do not affect this call: the captured text style is provided
            // around the captured content with updateChangedFlags(1).
            6 -> {
                val composer = arg1 as ComposerImpl
                (arg2 as Number).toInt()
                TextStyles.provideTextStyle(
                    capturedFirst as TextStyle,
                    capturedSecond as Function2<Any?, Any?, Any?>,
                    composer,
                    ComposeRuntime.updateChangedFlags(1),
                )
                Unit
            }
            // Renders the captured scene content for the captured scene state, passing
            // updateChangedFlags(1) regardless of the incoming flags.
            7 -> {
                val composer = arg1 as ComposerImpl
                (arg2 as Number).toInt()
                (capturedFirst as SceneContent).render(
                    capturedSecond as SceneState,
                    composer,
                    ComposeRuntime.updateChangedFlags(1),
                )
                Unit
            }
            // Unlike branch 9, this branch never skips and passes the captured ComposableLambda
            // directly. Its flags come from updateChangedFlags(385).
            8 -> {
                val composer = arg1 as ComposerImpl
                (arg2 as Number).toInt()
                SceneHost.show(
                    capturedFirst as SceneState,
                    capturedSecond as ComposableLambda,
                    composer,
                    ComposeRuntime.updateChangedFlags(385),
                )
                Unit
            }
            9 -> {
                val composer = arg1 as ComposerImpl

                // The ContentHolder is wrapped in a ContentLambda created through
                // ComposableLambdas.remember, and that result is handed to SceneHost.show.
                if (((arg2 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    val state = capturedFirst as SceneState
                    SceneHost.show(
                        state,
                        ComposableLambdas.remember(
                            1156688164,
                            ContentLambda(2, capturedSecond as ContentHolder, state),
                            composer,
                        ),
                        composer,
                        384,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // A pointer callback: arg1 is the pointer change and arg2 the offset, carried as its
            // packed value.
            10 -> {
                val change = arg1 as PointerInputChange
                val offset = (arg2 as Offset).packedValue
                // The change goes into the velocity tracker before the delta is forwarded. It is
                // tracked even when the drag node has no channel, in which case the delta is
                // dropped.
                VelocityTracking.addPointerInputChange(capturedFirst as VelocityTracker, change)
                val channel = (capturedSecond as DragNode).channel

                if (channel != null) {
                    channel.trySend(DragDelta(offset))
                }
                Unit
            }
            11 -> {
                val composer = arg1 as ComposerImpl

                if (((arg2 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    (capturedFirst as ComposableLambda).invoke(capturedSecond as ConstraintsScope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Measure block. The measure scope and constraints form a ConstraintsScope, the
            // captured content is subcomposed against it, and the captured policy measures the
            // results. The branch returns that policy's MeasureResult rather than Unit.
            12 -> {
                val measureScope = arg1 as SubcomposeMeasureScope
                val constraints = (arg2 as Constraints).value
                val constraintsScope = ConstraintsScope(measureScope, constraints)
                // A selector-11 instance whose first capture is the slot content and whose second
                // is the scope. Branch 11 calls that content with the scope when it composes.
                val slotContent = ComposeLambda(11, capturedSecond as ComposableLambda, constraintsScope)
                val measurables = measureScope.subcompose(
                    Unit,
                    ComposableLambda(-1945019079, slotContent, true),
                )
                (capturedFirst as MeasurePolicy).measure(measureScope, measurables, constraints)
            }
            // Composes one lazy item. arg1 is the composer and arg2 the flags; the captures are
            // the factory and the cached entry for a single key.
            13 -> {
                val composer = arg1 as ComposerImpl
                val flags = (arg2 as Number).toInt()
                val contentFactory = capturedFirst as ItemContentFactory
                val cachedContent = capturedSecond as CachedItemContent

                if ((flags and 3) != 2 || !composer.skipping) {
                    val itemProvider = contentFactory.itemProvider.invoke() as ItemProvider
                    var index = cachedContent.lastKnownIndex
                    val key = cachedContent.key

                    // Re-resolve the index from the key when the cached one is stale
                    if (index >= itemProvider.itemCount || itemProvider.getKey(index) != key) {
                        // The index is re-resolved from the key. For example, with lastKnownIndex
                        // 4 and itemCount 3, getKey is not called; if getIndex finds the key at 1,
                        // the cache becomes 1. If the key is gone, getIndex gives -1 and the cache
                        // keeps its old value.
                        index = itemProvider.getIndex(key)

                        if (index != -1) {
                            cachedContent.lastKnownIndex = index
                        }
                    }

                    val hasIndex = index != -1
                    // The reusable group is keyed by whether the key still has an index. When it
                    // does not, deactivateToEndGroup receives whether that fact changed since the
                    // last composition.
                    composer.startReusableGroup(hasIndex)
                    val hasIndexChanged = composer.changed(hasIndex)
                    composer.startReplaceGroup(-869707859)

                    if (hasIndex) {
                        composer.startReplaceGroup(-2120139493)
                        ItemContents.skippableItem(
                            itemProvider,
                            contentFactory.saveableStateHolder,
                            index,
                            cachedContent.key,
                            composer,
                            0,
                        )
                        composer.end(false)
                    } else {
                        composer.deactivateToEndGroup(hasIndexChanged)
                    }

                    composer.end(false)
                    composer.endReusableGroup()
                    val contentChanged = composer.changedInstance(cachedContent)
                    var effect = composer.rememberedValue()

                    // The effect is recreated when the cached entry instance changes as well as on
                    // first composition, so the one passed on is built from the current entry.
                    if (contentChanged || effect === empty) {
                        effect = EffectLambda(cachedContent, 9)
                        composer.updateRememberedValue(effect)
                    }

                    // The disposable effect is keyed by the item key, so a different key for this
                    // entry registers a new effect.
                    ComposeRuntime.disposableEffect(key, effect as Function1<Any?, Any?>, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Lazy measure block. A LazyMeasureScope is built from the factory and the subcompose
            // scope, and the captured function measures with it. Its result is cast to
            // MeasureResult and returned.
            14 -> {
                val measureScope = arg1 as SubcomposeMeasureScope
                val constraints = (arg2 as Constraints).value
                val lazyMeasureScope = LazyMeasureScope(capturedFirst as ItemContentFactory, measureScope)
                (capturedSecond as Function2<Any?, Any?, Any?>).invoke(
                    lazyMeasureScope,
                    Constraints(constraints),
                ) as MeasureResult
            }
            15 -> {
                val composer = arg1 as ComposerImpl
                val flags = (arg2 as Number).toInt()
                val holderScope = capturedFirst as SaveableHolderScope

                if ((flags and 3) != 2 || !composer.skipping) {
                    val stateHolder = SaveableStateHolders.remember(composer)
                    // The remembered holder is stored on the scope before the captured content
                    // runs, so the content sees this composition's holder.
                    holderScope.holderState.value = stateHolder
                    (capturedSecond as ComposableLambda).invoke(holderScope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val composer = arg1 as ComposerImpl
                val flags = (arg2 as Number).toInt()

                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The host's active flag is read from its state each time, so a change to it
                    // chooses between composing and deactivating on the next execution.
                    val active = (capturedFirst as ReusableHost).activeState.value as Boolean
                    val content = capturedSecond as Function2<Any?, Any?, Any?>
                    composer.startReusableGroup(active)
                    val activeChanged = composer.changed(active)

                    // An active host composes the content with flags 0. An inactive one
                    // deactivates the group, passing whether the flag changed since the last
                    // composition.
                    if (active) {
                        content.invoke(composer, 0)
                    } else {
                        composer.deactivateToEndGroup(activeChanged)
                    }

                    composer.endReusableGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Draw-block fallback for any other selector. arg1 is the canvas, arg2 a possibly
                // null parent layer, and capturedSecond the LayerDrawCallback run for drawing.
                val canvas = arg1 as Canvas
                val parentLayer = arg2 as GraphicsLayer?
                val coordinator = capturedFirst as NodeCoordinator
                val layoutNode = coordinator.layoutNode

                if (layoutNode.isPlaced) {
                    // The canvas and parent layer are stored on the coordinator before the
                    // callback runs, so the callback reads them from the coordinator rather than
                    // from its own arguments.
                    coordinator.drawBlockCanvas = canvas
                    coordinator.drawBlockParentLayer = parentLayer
                    // The owner must exist and is cast to OwnerView. The callback runs under
                    // observeReads for this coordinator, with onCommitAffectingLayer as the change
                    // handler.
                    val snapshotObserver = (LayoutNodeOwners.requireOwner(layoutNode) as OwnerView).snapshotObserver
                    snapshotObserver.observeReads(
                        coordinator,
                        CoordinatorCallbacks.onCommitAffectingLayer,
                        capturedSecond as LayerDrawCallback,
                    )
                    coordinator.lastLayerDrawingWasSkipped = false
                } else {
                    // An unplaced node is not drawn; the flag records that this layer draw was
                    // skipped.
                    coordinator.lastLayerDrawingWasSkipped = true
                }
                Unit
            }
        }
    }
}
