/*
 * Runs one of many unrelated small actions chosen by the integer a, treating the held value b as
 * that action's input. Each branch casts b to its own type, so a mismatched pair fails with
 * ClassCastException only when invoke runs. The branches create objects on demand, start
 * coroutines, check lifecycle or file preconditions, resume a frame-clock awaiter and flush
 * pending state-change notifications. Several branches return Unit and run only for their side
 * effect.
 */
package androidx.lifecycle

import java.io.File
import java.util.concurrent.CancellationException

class q0_2(@JvmField val b: Any?, @JvmField val a: Int) : function.NoArgFunction {

    override fun invoke(): Any? {
        return when (a) {
            0 -> {
                // r0_2 uses case 0 as the lazy initializer for its handles holder.
                p0_2.g(b as c1_2)
            }
            1 -> {
                component.HostController(b as component.Host)
            }

            2 -> {
                val i = b as viewmodel.ContentViewModel
                val scope = p0_2.h(i)
                // Both coroutine cases launch on the scope that p0_2.h returns for the view model;
                // case 2 passes the IO scheduler as context and case 4 passes null.
                coroutines.CoroutineBuilders.launch(scope, scheduler.IoScheduler.instance, viewmodel.ContentTask(i, null, 1), 2)
                Unit
            }
            4 -> {
                val i = b as viewmodel.StateViewModel
                val scope = p0_2.h(i)
                coroutines.CoroutineBuilders.launch(scope, null, viewmodel.StateTask(i, null, 0), 3)
                Unit
            }
            5 -> {
                val i = b as navigation.BackStackEntry
                val state = i.state
                // The checks run in this order: an entry not yet added fails first, and only an
                // added entry is then checked for DESTROYED. A passing entry gets its handle from
                // a SavedStateViewModel, which comes from the owner's view-model provider built
                // with the default factory.
                if (!state.isAdded) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (state.lifecycle.d == p_2.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                (viewmodels.ViewModelProviders.create(state.owner, state.defaultFactory.getValue() as y0_2, 4)
                    .get(navstate.SavedStateViewModel::class) as navstate.SavedStateViewModel).handle
            }
            6 -> {
                b
            }
            7 -> {
                val value = (b as runtime.ObservableValue).getValue() as List<*>
                val list = ArrayList<Any?>()
                for (entry in value) {
                    // Keeps only entries whose destination navigator is named composable, in
                    // back-stack order; an empty back stack yields an empty list.
                    if ((entry as navigation.BackStackEntry).destination.navigatorName == "composable") {
                        list.add(entry)
                    }
                }
                list
            }
            8 -> {
                navigation.Route(b as String)
            }
            9 -> {
                val r = b as runtime.RecompositionRunner
                // The awaiter is taken and the recomposer state is checked while stateLock is
                // held; a state at or below ShuttingDown throws a CancellationException whose
                // cause is closeCause.
                val otherCallers = synchronized(r.stateLock) {
                    val continuation = r.takeAwaiterLocked()
                    if ((r.stateFlow.getValue() as runtime.RecomposerState) <= runtime.RecomposerState.ShuttingDown) {
                        val cause = r.closeCause
                        val e = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        e.initCause(cause)
                        throw e
                    }
                    continuation
                }
                // Resuming happens after the lock is released, and only when an awaiter was
                // present.
                if (otherCallers != null) {
                    (otherCallers as coroutines.ResumableContinuation).resumeWith(Result.success(Unit))
                }
                Unit
            }
            10 -> {
                (b as Array<Any?>).iterator()
            }
            11 -> {
                (b as Iterable<*>).iterator()
            }
            12 -> {
                val i = b as File
                // The path is removed while ActiveFiles.lock is held, so the removal is serialized
                // with any other code that synchronizes on that lock.
                synchronized(datastore.ActiveFiles.lock) { datastore.ActiveFiles.paths.remove(i.getAbsolutePath()) }
                Unit
            }
            13 -> {
                val i = b as function.OneArgFunction
                i.invoke("")
                Unit
            }
            14 -> {
                val i = b as brush.ShaderBrushState
                // 9205357640488583168L is the packed value of an unspecified size
                if ((i.size.getValue() as geometry.PackedSize).packedValue != 9205357640488583168L && !geometry.PackedSize.isEmpty((i.size.getValue() as geometry.PackedSize).packedValue)) {
                    i.shaderBrush.createShader((i.size.getValue() as geometry.PackedSize).packedValue)
                } else {
                    null
                }
            }
            15 -> {
                (b as List<*>?)?.size ?: 0
            }
            16 -> {
                val i = b as savedstate.RegistryOwner
                i.getLifecycle().a(savedstate.RegistryObserver(i, 0))
                Unit
            }
            17 -> {
                val i = b as serialization.PolymorphicTypeSerializer
                // Builds an open polymorphic descriptor with no element descriptors, handing the
                // serializer to a builder lambda, and then binds the result to the serializer's
                // base class.
                val serialDescriptor = builders.DescriptorBuilders.build(
                    "kotlinx.serialization.Polymorphic",
                    descriptors.SerialKinds.open,
                    arrayOf<descriptors.Descriptor>(),
                    com.jaltevia.gfx.IndexedLambda(i, 18)
                )
                descriptors.ClassBoundDescriptor(serialDescriptor, i.baseClass)
            }
            18 -> {
                val i = (b as files.FileSource).invoke() as File
                // The extension is the text after the last dot, or the default when the name has
                // no dot. So data.preferences_pb passes, while data.pb or a name without a dot
                // throws.
                if (i.getName().substringAfterLast('.', "") != "preferences_pb") {
                    "File extension for file: $i does not match required extension for Preferences file: preferences_pb".let {
                        throw IllegalStateException(it)
                    }
                }
                i.absoluteFile
            }

            19 -> {
                val i = b as saveable.SaveableHolder
                // An unset value throws IllegalArgumentException before the saver is called.
                i.saver.save(i, i.value ?: throw IllegalArgumentException("Value should be initialized"))
            }
            20 -> {
                val i = b as saveable.SaveableRegistryEntry
                val out = bundles.BundleFactory.create()
                i.writer.writeTo(out)
                // Returns null rather than an empty bundle when the writer added nothing.
                out.takeIf { !out.isEmpty }
            }
            21 -> {
                val i = b as descriptors.BuiltDescriptor
                platform.DescriptorSupport.derive(i, i.typeParameters)
            }

            else -> {
                // This branch runs for a equal to 3 and for every value that is not listed above.
                val rootNode = b as snapshot.StateObserver
                // The pass repeats for as long as drainChanges returns true.
                do {
                    synchronized(rootNode.lock) {
                        // A call that arrives while notifications are already being sent skips the
                        // pass but still loops on drainChanges; the finally block clears the flag
                        // even if a callback throws.
                        if (!rootNode.sendingNotifications) {
                            rootNode.sendingNotifications = true
                            try {
                                val list = rootNode.scopeMaps
                                val content = list.content
                                val count = list.size
                                for (index in 0 until count) {
                                    val i = content[index] as snapshot.ScopeMap
                                    val node = i.invalidated
                                    val function = i.onChanged

                                    val elements = node.elements
                                    val metadata = node.metadata
                                    val lastSlotIndex = metadata.size - 2
                                    if (lastSlotIndex >= 0) {
                                        var slotIndex = 0
                                        while (true) {
                                            var slot = metadata[slotIndex]
                                            // skip groups of eight slots that hold no element
                                            if ((((slot.inv() shl 7) and slot) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Each metadata long covers eight slots. bitCount is
                                                // 8 for every group before the last one and 7 for
                                                // the last: when slotIndex and lastSlotIndex are
                                                // both 2, the difference 0 inverts to -1, and its
                                                // top bit shifted down gives 1.
                                                val bitCount = 8 - ((slotIndex - lastSlotIndex).inv() ushr 31)
                                                for (offset in 0 until bitCount) {
                                                    // a metadata byte below 0x80 marks a filled slot
                                                    if ((slot and 0xffL) < 128L) {
                                                        // The element index is the group index times eight
                                                        // plus the byte offset; for example, group 1 at
                                                        // offset 3 gives element 11.
                                                        val elementIndex = (slotIndex shl 3) + offset
                                                        function.invoke(elements[elementIndex])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                if (bitCount != 8) break
                                            }
                                            if (slotIndex == lastSlotIndex) break

                                            slotIndex++
                                        }
                                    }

                                    // The set is cleared only after every callback for this scope
                                    // map has run.
                                    node.clear()
                                }
                            } finally {
                                rootNode.sendingNotifications = false
                            }
                        }
                    }
                } while (rootNode.drainChanges())
                Unit
            }
        }
    }

}
