/*
 * Top-level helpers. The largest builds a horizontal lazy layout inside a composer. It packs a
 * change flag per argument, keeps each derived object in a composer slot and rebuilds it only when
 * the inputs it depends on have changed. It then passes the assembled modifier chain and measure
 * policy to a single layout call and registers a lambda that re-runs the function with the same
 * arguments. The rest wrap a reader loop, map Kotlin class handles to Java classes, pack pairs of
 * 32-bit values into a Long, and look up serializers.
 */
package app.layout

import app.function.o_2
import app.function.r_2
import app.compose.i2_2
import app.compose.n3_2
import app.compose.u_2
import app.splash.d0_2
import o0.c0_2
import o0.l_2
import o0.t2
import o0.x0_2
import s.j0
import t.n_2
import v.i0
import x.z_2
import y.e0_2
import y.j_2
import y.k_2
import y.s_2
import y.y_2
import za.f0_2
import za.s0_2
import java.io.BufferedReader
import java.lang.reflect.Type

/**
 * The changed and changed1 words carry the caller's per-argument change state. Each argument has
 * its own bit slot, and a slot of 0 means the composer must compare that value here.
 */
public fun lazyLayoutContent(
    modifier: r_2,
    state: y_2,
    contentPadding: i0,
    itemProvider: t.h_2,
    reverseLayout: Boolean,
    fraction: Float,
    flingBehavior: y.i_2,
    density: s1.a_2,
    verticalAlignment: a1.h_2,
    listState: n_2,
    contentType: w0.d_2,
    composer: o0.r_2,
    changed: Int,
    changed1: Int
) {
    val horizontalAlignment = a1.d_2.n
    // Opens a composer group under a fixed integer key. The M() reads and i0() writes below come
    // back in call order, so inserting, removing or reordering a cached step shifts every later
    // slot.
    composer.Z(538371694)
    // Changed-flag bookkeeping used by the composer to skip unchanged calls
    var dirty = if ((changed and 6) == 0) changed or (if (composer.f(modifier)) 4 else 2) else changed
    // A slot set to 0 by the caller is filled by comparing now. 16 means the same value and 32
    // means a different one; later slots use the same pattern shifted left by 3 bits.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(state)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(contentPadding)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(false)) 2048 else 1024)
    }
    // Orientation is fixed to Horizontal here, but it still gets a flag slot, because the measure
    // and scroll checks below read that slot.
    val orientation = j0.Horizontal
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(orientation)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.f(itemProvider)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.g(reverseLayout)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.d(0)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.c(fraction)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.f(flingBehavior)) 536870912 else 268435456)
    }
    // The second flag word holds the remaining six arguments in slots of its own, starting again
    // at bit 1.
    var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.h(density)) 4 else 2) else changed1
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.h(null)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.f(horizontalAlignment)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.f(verticalAlignment)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.f(listState)) 16384 else 8192)
    }
    if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composer.h(contentType)) 131072 else 65536)
    }
    // The masks select bit 0 and the unchanged bit of each slot. Example: changed = 0 and every
    // comparison reports no change, so each slot gets 2 and dirty becomes 0x12492492, which
    // matches. The body is then skipped if composer.B() also allows it.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12493) == 74898 && composer.B()) {
        composer.S()
    } else {
        val stateBits = dirty and 0x70
        val empty = l_2.a
        var cachedStateProvider = composer.M()
        // A state slot of exactly 32 means state changed. An empty slot means first use. In either
        // case a fresh provider is created and stored.
        if (stateBits == 32 || cachedStateProvider === empty) {
            cachedStateProvider = y.g_2(state, 1)
            composer.i0(cachedStateProvider)
        }
        val stateProvider = cachedStateProvider as aa.a_2
        val shiftedDirty = dirty shr 3
        val modifierBits = shiftedDirty and 0xe
        val shiftedDirty1 = dirty1 shr 12
        val providerFlags = modifierBits or (shiftedDirty1 and 0x70) or ((dirty1 shl 3) and 0x380)
        val latestContent = o0.y_2.w(contentType, composer)
        val latestKey = o0.y_2.w(null, composer)
        // Slot test used throughout. With flags & 0xe at 0 (unknown), 0 xor 6 = 6 > 4, so the
        // value is compared now. A value of 4 counts as changed directly. A value of 2 or 6 counts
        // as unchanged.
        val providerChanged = ((((providerFlags and 0xe) xor 6) > 4 && composer.f(state)) || (providerFlags and 6) == 4) or
            composer.f(latestContent) or composer.f(latestKey) or composer.f(stateProvider)
        var cachedItemProvider = composer.M()
        if (providerChanged || cachedItemProvider === empty) {
            val stateClass = t2::class.java
            val policy = x0_2.d
            val content = o0.y_2.o(n3_2(latestContent, latestKey, stateProvider, 4), policy)
            val provider = o0.y_2.o(u_2(12, content, state), policy)
            // Wraps the provider state as an ha.l_2, named by the getter "value" and its JVM
            // signature. The result is cached until state, content, key or the state provider
            // changes.
            cachedItemProvider = ra.i_2(0, 2, stateClass, provider, "value", "getValue()Ljava/lang/Object;")
            composer.i0(cachedItemProvider)
        }
        val lazyItemProvider = cachedItemProvider as ha.l_2
        var cachedScope = composer.M()
        // The scope holder has no change condition, so it is created once and reused across every
        // recomposition.
        if (cachedScope === empty) {
            val scope = o0.y_2.l(composer)
            val scopeHolder = c0_2(scope)
            composer.i0(scopeHolder)
            cachedScope = scopeHolder
        }
        val coroutineScope = (cachedScope as c0_2).a
        var cachedMeasureStateProvider = composer.M()
        if (stateBits == 32 || cachedMeasureStateProvider === empty) {
            cachedMeasureStateProvider = y.g_2(state, 0)
            composer.i0(cachedMeasureStateProvider)
        }
        val measureStateProvider = cachedMeasureStateProvider as aa.a_2
        val shiftedDirtyBy6 = dirty shr 6
        val shiftedDirty1By18 = dirty1 shl 18
        val measureFlags = (0xfff0 and dirty) or (shiftedDirtyBy6 and 0x70000) or (shiftedDirtyBy6 and 0x380000) or
            (shiftedDirtyBy6 and 0x1c00000) or (shiftedDirty1By18 and 0xe000000) or (shiftedDirty1By18 and 0x70000000)
        val scrollFlags = dirty and 0x1c00
        val stateArgChanged = (((measureFlags and 0x70) xor 0x30) > 32 && composer.f(state)) || (measureFlags and 0x30) == 32
        val measureArgsChanged = ((((measureFlags and 0x380) xor 0x180) > 256 && composer.f(contentPadding)) || (measureFlags and 0x180) == 256) or
            stateArgChanged or
            ((((measureFlags and 0x1c00) xor 0xc00) > 2048 && composer.g(false)) || (measureFlags and 0xc00) == 2048) or
            ((((0xe000 and measureFlags) xor 0x6000) > 16384 && composer.f(orientation)) || (measureFlags and 0x6000) == 16384) or
            ((((measureFlags and 0xe000000) xor 0x6000000) > 67108864 && composer.f(horizontalAlignment)) || (measureFlags and 0x6000000) == 67108864) or
            ((((measureFlags and 0x70000000) xor 0x30000000) > 536870912 && composer.f(verticalAlignment)) || (measureFlags and 0x30000000) == 536870912) or
            ((((measureFlags and 0x380000) xor 0x180000) > 1048576 && composer.c(fraction)) || (measureFlags and 0x180000) == 1048576) or
            ((((measureFlags and 0x1c00000) xor 0xc00000) > 8388608 && composer.f(flingBehavior)) || (measureFlags and 0xc00000) == 8388608)
        // dirty1 shifted right by 12 moves the listState slot (0x6000) down to 0x6, so it can be
        // tested like slot 0.
        val listStateChanged = (((shiftedDirty1 and 0xe) xor 6) > 4 && composer.f(listState)) || (shiftedDirty1 and 6) == 4
        val measurePolicyChanged = measureArgsChanged or listStateChanged or composer.f(measureStateProvider) or
            ((((measureFlags and 0x70000) xor 0x30000) > 131072 && composer.d(0)) || (measureFlags and 0x30000) == 131072) or
            composer.f(coroutineScope)
        var cachedMeasurePolicy = composer.M()
        // The measure policy is rebuilt when any measured argument, the list state, the
        // measure-state provider, the constant 0 or the coroutine scope changes.
        if (measurePolicyChanged || cachedMeasurePolicy === empty) {
            cachedMeasurePolicy = s_2(
                state, contentPadding, fraction, flingBehavior, lazyItemProvider, measureStateProvider,
                verticalAlignment, listState, coroutineScope
            )
            composer.i0(cachedMeasurePolicy)
        }
        val measurePolicy = cachedMeasurePolicy as aa.e_2
        // Uses the state slot moved down to bit 0 by the shift by 3.
        val modifierStateChanged = ((modifierBits xor 6) > 4 && composer.f(state)) || (shiftedDirty and 6) == 4
        val semanticsChanged = composer.g(false) or modifierStateChanged
        var cachedSemantics = composer.M()
        if (semanticsChanged || cachedSemantics === empty) {
            cachedSemantics = w.c_2(state, false, 1)
            composer.i0(cachedSemantics)
        }
        val semanticState = cachedSemantics as w.c_2
        // A slot value of 131072 under mask 0x70000 means the caller marked itemProvider as
        // changed. Together with a changed state, this forces a new e0_2.
        val flingChanged = ((dirty and 0x70000) == 131072) or (stateBits == 32)
        var cachedFling = composer.M()
        if (flingChanged || cachedFling === empty) {
            cachedFling = e0_2(itemProvider, state)
            composer.i0(cachedFling)
        }
        val pagerFling = cachedFling as e0_2
        // The value read from the composer under s.h_2.a is part of the snap object's inputs. A
        // different value therefore rebuilds k_2 even when state is unchanged.
        val snapInfo = composer.j(s.h_2.a) as s.e_2
        val stateIsChanged = stateBits == 32
        val snapChanged = composer.f(snapInfo) or stateIsChanged
        var cachedSnap = composer.M()
        if (snapChanged || cachedSnap === empty) {
            cachedSnap = k_2(state, snapInfo)
            composer.i0(cachedSnap)
        }
        val snapBehavior = cachedSnap as k_2
        val layoutModifier = androidx.compose.foundation.lazy.layout.c_2.a(
            modifier.i(state.x_3).i(state.v), lazyItemProvider, semanticState, orientation, reverseLayout
        )
        val modifierCompanion = o_2.a
        // A reversed layout appends a modifier built from state and the coroutine scope. Otherwise
        // only the empty companion modifier is added.
        val scrollModifier = if (reverseLayout) {
            layoutModifier.i(h2.k_2.a(modifierCompanion, d0_2(false, state, coroutineScope)))
        } else {
            layoutModifier.i(modifierCompanion)
        }
        // dirty shifted right by 18 moves the 0xc00000 slot (the constant 0) to 0x30, next to the
        // state slot in bits 0 to 2.
        val keyFlags = modifierBits or ((dirty shr 18) and 0x70)
        val keyChanged = ((((keyFlags and 0xe) xor 6) > 4 && composer.f(state)) || (keyFlags and 6) == 4) or
            ((((keyFlags and 0x70) xor 0x30) > 32 && composer.d(0)) || (keyFlags and 0x30) == 32)
        var cachedScrollInfo = composer.M()
        if (keyChanged || cachedScrollInfo === empty) {
            cachedScrollInfo = j_2(state)
            composer.i0(cachedScrollInfo)
        }
        // Final layout call. It combines the item provider, the scroll, nested-scroll and fling
        // modifier chain, state.t and the cached measure policy.
        z_2.a(
            lazyItemProvider,
            androidx.compose.ui.input.nestedscroll.a_2.a(
                v6.a_2.V(
                    z_2.k(
                        scrollModifier, cachedScrollInfo as j_2, state.u, composer.j(i2_2.n) as w2.n_2,
                        orientation, reverseLayout, composer,
                        0x200 or scrollFlags or ((dirty shl 3) and 0x70000) or (dirty and 0x380000)
                    ),
                    state, orientation, reverseLayout, pagerFling, state.q_3, snapBehavior, composer, 0
                ).i(t1.c0_2.a(modifierCompanion, state, t3.a0_2(state, null, 6))),
                density,
                null
            ),
            state.t,
            measurePolicy,
            composer,
            0
        )
    }
    // Runs on both the skipped and the executed path. When a scope exists, the stored lambda
    // captures the original changed words, not the computed dirty ones.
    val recomposeScope = composer.s()
    if (recomposeScope != null) {
        recomposeScope.d = y.f_2(
            modifier, state, contentPadding, itemProvider, reverseLayout, fraction, flingBehavior, density,
            verticalAlignment, listState, contentType, changed, changed1
        )
    }
}

/**
 * Calls action for each element drawn from the iterator built over this reader. close() runs only
 * after normal completion.
 */
public fun BufferedReader.forEachLine(action: aa.c_2) {
    try {
        val iterator = ia.a_2(ia.n_2(this, 4)).iterator()
        while (iterator.hasNext()) {
            action.invoke(iterator.next())
        }
    } catch (e: Throwable) {
        // On failure, the finally block passes this reader and the caught exception to v9.b_2.e
        // before the same exception propagates. The trailing close() is not reached on that path.
        try {
            throw e
        } finally {
            v9.b_2.e(this, e)
        }
    }
    close()
}

public fun ha.c_2.getJavaClass(): Class<*> {
    // Any ha.c_2 that is not a kotlin.jvm.internal.e_2 fails here with ClassCastException.
    return (this as kotlin.jvm.internal.e_2).a() as Class<*>
}

public fun ha.c_2.getJavaObjectType(): Class<*> {
    val javaClass = (this as kotlin.jvm.internal.e_2).a()
    // Only primitive classes are remapped. For example, int returns java.lang.Integer and void
    // returns java.lang.Void. Any other class is returned unchanged.
    if (javaClass.isPrimitive) {
        when (javaClass.name) {
            "double" -> return java.lang.Double::class.java
            "int" -> return java.lang.Integer::class.java
            "byte" -> return java.lang.Byte::class.java
            "char" -> return java.lang.Character::class.java
            "long" -> return java.lang.Long::class.java
            "void" -> return java.lang.Void::class.java
            "boolean" -> return java.lang.Boolean::class.java
            "float" -> return java.lang.Float::class.java
            "short" -> return java.lang.Short::class.java
        }
    }
    return javaClass
}

public fun packIntPair(x: Int, y: Int): Long {
    // x fills the high 32 bits. y is masked so that a negative value does not sign-extend over x.
    // Example: x = 1, y = -1 gives 0x00000001FFFFFFFF.
    return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
}

public fun createMapSerializer(keySerializer: a_2, valueSerializer: a_2): f0_2 {
    return f0_2(keySerializer, valueSerializer)
}

/**
 * Reads the high and low halves as float bit patterns, rounds each with Math.round and repacks
 * them in the same order. Example: 1.6f and -2.5f become 2 and -2, giving 0x00000002FFFFFFFE.
 */
public fun roundFloatPair(packed: Long): Long {
    val roundedX = Math.round(Float.fromBits((packed shr 32).toInt()))
    return (Math.round(Float.fromBits((packed and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or (roundedX.toLong() shl 32)
}

public fun w7.d_2.serializerOf(type: Type): a_2 {
    // A null result from the lookup is not returned. The raw class of the type is resolved and
    // used to build the thrown g_2.
    val serializer = i_2.J(this, type, true)
    if (serializer == null) {
        val rawClass = i_2.G(type)
        throw g_2(s0_2.g(kotlin.jvm.internal.d0_2.a(rawClass)))
    }
    return serializer
}
