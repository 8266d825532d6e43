/*
 * Packs many unrelated two-argument callbacks into one function object: the kind chosen at
 * construction selects a branch of invoke, and payload is the single captured value that branch
 * casts and works on. The branches show a toast, forward a composer to other calls, find
 * delimiters in text, test rects, handle instances and change sets for several o0 and y0 types,
 * check coroutine context elements, validate a saved list, and merge observed sets into an atomic
 * reference. Any kind outside 0 to 11 falls to the last branch.
 */
package com.jaltevia.gfx

import android.content.Context
import android.graphics.RectF
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.q0_2
import m.s0_2
import ma.e1_2
import ma.f1_2
import ma.m1_2
import o0.b2
import o0.d2_2
import o0.w1_2
import o0.x1_2

/**
 * payload is cast to a different type in each branch, so it must match kind; a mismatch shows up
 * as a ClassCastException on the first invoke, not at construction.
 */
class DispatchingFunction(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {

    // The leading argument is not used.
    constructor(flags: Int, kind: Int, payload: Any?) : this(payload, kind)

    /**
     * Wraps a save function as kind 11, whose branch calls it and then checks and copies the list
     * it returns.
     */
    constructor(save: (Any?, Any?) -> Any?) : this(save, 11)

    /**
     * p0 and p1 mean different things for each kind; even where a branch ignores one, it still
     * casts it (to Boolean or Int, for instance), so a value of the wrong type throws before any
     * work is done.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                val ctx = payload as Context
                p0 as Boolean
                val message = p1 as String
                // Shows message for Toast.LENGTH_SHORT in payload's context; the Boolean in p0
                // changes nothing.
                Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
            }

            1 -> {
                val repo = payload as j4.o_2
                val composer = p0 as o0.r_2
                p1 as Int
                // Forwards payload and the composer to ja.n_2.e together with o0.y_2.B(1); the Int
                // in p1 is not passed on.
                ja.n_2.e(repo, composer, o0.y_2.B(1))
            }

            2 -> {
                val delimiters = payload as CharArray
                val text = p0 as CharSequence
                val startIndex = p1 as Int
                // Finds the first char of delimiters at or after startIndex, case-sensitive, and
                // reports it as (index, 1) because every delimiter is one char long; e.g. ',' and
                // ';' in "a;b,c" from 0 give (1, 1), and no match gives null.
                val matchIndex = text.indexOfAny(delimiters, startIndex, false)
                return if (matchIndex >= 0) Pair(matchIndex, 1) else null
            }

            3 -> {
                val delimiters = payload as List<String>
                val text = p0 as CharSequence
                val startIndex = p1 as Int
                // With one delimiter a plain indexOf is enough; with several, each position is
                // tried in turn and, at a position, the delimiters in list order, so the earliest
                // position wins and list order breaks ties, not length.
                val match: Pair<Int, String>? = if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val matchIndex = text.indexOf(delimiter, startIndex, ignoreCase = false)
                    if (matchIndex >= 0) Pair(matchIndex, delimiter) else null
                } else {
                    var chosen: Pair<Int, String>? = null
                    // A negative start is raised to 0; the scan runs up to and including
                    // text.length, where only an empty delimiter can match.
                    val indices = if (startIndex < 0) 0 else startIndex
                    val lastIndex = text.length
                    var index = indices
                    if (text is String) {
                        // For "xab" with ["ab", "a"], position 0 matches nothing and position 1
                        // matches "ab" first, giving (1, 2); with ["a", "ab"] the same text gives
                        // (1, 1).
                        while (index <= lastIndex) {
                            val matched = delimiters.firstOrNull { delimiter ->
                                delimiter.regionMatches(0, text, index, delimiter.length, ignoreCase = false)
                            }
                            if (matched != null) {
                                chosen = Pair(index, matched)
                                break
                            }
                            if (index == lastIndex) break
                            index++
                        }
                    } else {
                        // Same scan as the String case, run over any other CharSequence.
                        while (index <= lastIndex) {
                            val matched = delimiters.firstOrNull { delimiter ->
                                delimiter.regionMatches(
                                    0,
                                    text,
                                    index,
                                    delimiter.length,
                                    ignoreCase = false
                                )
                            }
                            if (matched != null) {
                                chosen = Pair(index, matched)
                                break
                            }
                            if (index == lastIndex) break
                            index++
                        }
                    }
                    chosen
                }
                // Only the match length is returned, not the delimiter itself.
                return if (match != null) Pair(match.first, match.second.length) else null
            }

            4 -> {
                val inner = payload as i1.n_2
                val container = p0 as RectF
                val child = p1 as RectF
                // Both rects are converted with h1.n_2.A first; inner.a equal to 1 hands the test
                // to e, and any other value runs the point test below.
                val containerRect = h1.n_2.A(container)
                val childRect = h1.n_2.A(child)
                return when (inner.a) {
                    1 -> containerRect.e(childRect)
                    else -> {
                        // Packed x and y float bits of the first rect's point.
                        val location = containerRect.a()
                        // The high 32 bits hold x and the low 32 bits hold y, each read as Float
                        // bits; the test includes the a and b edges and excludes the c and d
                        // edges, so x = 2f against a = 0f, c = 2f gives false.
                        val x = Float.fromBits(location.ushr(32).toInt())
                        val y = Float.fromBits(location.and(0xFFFFFFFFL).toInt())
                        (x >= childRect.a) and (x < childRect.c) and
                                (y >= childRect.b) and (y < childRect.d)
                    }
                }
            }

            5 -> {
                val scope = payload as w0.k_2
                p0 as Int
                val instance = p1
                // The three type checks are independent, so an instance of more than one of these
                // types gets every matching action.
                if (instance is o0.j_2) {
                    var pending = scope.h
                    // scope.h is created with m.j0() only when the first o0.j_2 instance arrives,
                    // and is reused after that.
                    if (pending == null) {
                        s0_2.a
                        pending = m.j0()
                        scope.h = pending
                    }
                    pending.i(instance)
                    scope.f.b(instance)
                }
                if (instance is d2_2) {
                    scope.d(instance)
                }
                if (instance is w1_2) {
                    instance.d()
                }
            }

            6 -> {
                val recomposer = payload as b2
                val rescheduled = p0 as Set<*>
                p1 as y0.f_2
                var continuation: Any? = null
                // Reading the state and adding to recomposer.g both happen while recomposer.b is
                // held.
                synchronized(recomposer.b) {
                    // Enum constants compare by declaration order; below Idle nothing is recorded
                    // and no continuation is taken.
                    if ((recomposer.t.value as x1_2) >= x1_2.Idle) {
                        val changes = recomposer.g
                        if (rescheduled is q0.g_2<*>) {
                            // Walks the occupied slots of the backing scatter set.
                            val slots = rescheduled.a
                            val elements = slots.b
                            val metadata = slots.a
                            // With fewer than two metadata words nothing is walked.
                            val lastWord = metadata.size - 2
                            if (lastWord >= 0) {
                                var wordIndex = 0
                                while (true) {
                                    var word = metadata[wordIndex]
                                    // Words that fail this mask test are skipped without looking
                                    // at their bytes.
                                    if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                                        // limit is 8 while wordIndex < lastWord and 7 on the last
                                        // word, since (0).inv().ushr(31) is 1 and any negative
                                        // difference gives 0; a limit below 8 then ends the walk.
                                        val limit = 8 - (wordIndex - lastWord).inv().ushr(31)
                                        for (slot in 0 until limit) {
                                            if ((word and 255L) < 128L) {
                                                val item = elements[(wordIndex shl 3) + slot]
                                                // An item is kept unless it is a y0.u_2 whose d(1)
                                                // returns false.
                                                if (item !is y0.u_2 || item.d(1)) changes.a(item)
                                            }
                                            word = word shr 8
                                        }
                                        if (limit != 8) break
                                    }
                                    if (wordIndex == lastWord) break
                                    wordIndex++
                                }
                            }
                        } else {
                            for (item in rescheduled) {
                                if (item !is y0.u_2 || item.d(1)) changes.a(item)
                            }
                        }
                        // recomposer.t() is called inside the lock, but its result is resumed only
                        // after the lock is left, so the resumed code does not run while this
                        // block holds recomposer.b.
                        continuation = recomposer.t()
                    }
                }
                if (continuation != null) {
                    (continuation as ma.l_2<Unit>).resumeWith(Result.success(Unit))
                }
            }

            7 -> {
                val sink = payload as oa.e_2<Any?>
                val scopes = p0 as Set<*>
                p1 as y0.f_2
                // Same slot walk as kind 6, but the first kept item (any non-y0.u_2, or a y0.u_2
                // whose d(4) is true) sends the whole set to sink once and returns.
                if (scopes is q0.g_2<*>) {
                    // Walks the occupied slots of the backing scatter set.
                    val slots = scopes.a
                    val elements = slots.b
                    val metadata = slots.a
                    val lastWord = metadata.size - 2
                    if (lastWord >= 0) {
                        var wordIndex = 0
                        while (true) {
                            var word = metadata[wordIndex]
                            if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                                val limit = 8 - (wordIndex - lastWord).inv().ushr(31)
                                for (slot in 0 until limit) {
                                    if ((word and 255L) < 128L) {
                                        val item = elements[(wordIndex shl 3) + slot]
                                        if (item !is y0.u_2 || item.d(4)) {
                                            sink.n(scopes)
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (limit != 8) break
                            }
                            if (wordIndex == lastWord) break
                            wordIndex++
                        }
                    }
                } else if (scopes.any { it !is y0.u_2 || it.d(4) }) {
                    sink.n(scopes)
                }
            }

            8 -> {
                val context = payload as qa.u_2
                val count = p0 as Int
                val element = p1 as r9.f_2
                // count is the running value and element the next context element; under key
                // e1_2.a the element's parent chain is checked, and under any other key the
                // element must be the very instance context.b holds for that key.
                val elementKey = element.key
                val best = context.b.get(elementKey)
                return when {
                    elementKey === e1_2.a -> {
                        val parentJob = best as f1_2?
                        var current = element as f1_2?
                        var result: f1_2? = null
                        // Walks up from element through parents found via m1_2.b while the current
                        // value is an ra.q_2 other than parentJob; reaching null ends the walk
                        // with result null.
                        while (current != null) {
                            if (current === parentJob || current !is ra.q_2) {
                                result = current
                                break
                            }
                            current = (m1_2.b.get(current) as ma.o_2?)?.parent
                        }
                        // The walk must end at parentJob itself; with parentJob null and a chain
                        // that runs out, null === null passes, while a chain stopping at any other
                        // value throws.
                        if (result !== parentJob) {
                            throw IllegalStateException(
                                (
                                        "Flow invariant is violated:\n" +
                                                "\t\tEmission from another coroutine is detected.\n" +
                                                "\t\tChild of $result, expected child of $parentJob.\n" +
                                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                                        )
                                    .toString()
                            )
                        }
                        // Adds 1 only when context.b holds a value under this key.
                        count + if (parentJob != null) 1 else 0
                    }

                    // A different instance under the same key yields Int.MIN_VALUE in place of a
                    // count; the same instance turns count 3 into 4.
                    element !== best -> Int.MIN_VALUE
                    else -> count + 1
                }
            }

            9 -> {
                val modifier = payload as a1.r_2
                val composer = p0 as o0.r_2
                p1 as Int
                ja.n_2.d(modifier, composer, o0.y_2.B(1))
            }

            10 -> {
                val uri = payload as Uri
                val composer = p0 as o0.r_2
                p1 as Int
                // Same forwarding as kind 1, with the Uri in place of the repository.
                ca.a_2.h(uri, composer, o0.y_2.B(1))
            }

            11 -> {
                val save = payload as (Any?, Any?) -> Any?
                val scope = p0 as x0.a_2
                // save gets the scope and p1 and must return a List; each non-null item must pass
                // scope.b.a when scope.b is set, while null items and a null scope.b skip the
                // check.
                val list = save(scope, p1) as List<*>
                val size = list.size
                for (i in 0 until size) {
                    val item = list[i]
                    if (item != null) {
                        val registry = scope.b
                        if (registry != null && !registry.a(item)) {
                            // For [a, null, b] where only b is rejected, the message names index
                            // 2.
                            throw IllegalArgumentException("item at index $i can't be saved: $item")
                        }
                    }
                }
                // A non-empty list is copied into a new ArrayList; an empty one yields null.
                return if (!list.isEmpty()) ArrayList(list) else null
            }

            else -> {
                val semantics = payload as y0.r_2
                val observed = p0 as Set<*>
                p1 as y0.f_2
                while (true) {
                    // Merges observed into the value in semantics.b without a lock: null is
                    // replaced by observed, a Set is combined with it through o9.o_2.b0, a List
                    // through o9.n_2.C0, and anything else is reported and thrown.
                    val state: Any? = semantics.b.get()
                    val updated: Any = when (state) {
                        null -> observed
                        is Set<*> -> o9.o_2.b0(arrayOf<Set<*>>(state, observed))
                        is List<*> -> o9.n_2.C0(
                            v6.a_2.O(observed),
                            state
                        )

                        else -> {
                            o0.s_2.d("Unexpected notification")
                            throw a5.c_2()
                        }
                    }
                    // The inner loop retries the same update while semantics.b still holds state;
                    // once another thread changes it, the outer loop reads it again and rebuilds
                    // updated from the new value.
                    do {
                        if (semantics.b.compareAndSet(state, updated)) {
                            // Only the call that wins the swap, and only when semantics.c() is
                            // true, invokes semantics.a with a new q0_2(semantics, 22).
                            if (semantics.c()) {
                                (semantics.a as (Any?) -> Any?).invoke(q0_2(semantics, 22))
                            }
                            return Unit
                        }
                    } while (semantics.b.get() === state)
                }
            }
        }
        // Branches without their own return end here with Unit.
        return Unit
    }
}
