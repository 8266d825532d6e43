/*
 * Collects stateless helpers in the companion object, plus eight abstract hooks that subclasses
 * must implement. The helpers clamp numbers and throw on inverted ranges, insert into or remove
 * from arrays by building new copies, check index bounds, and convert values for layout,
 * navigation, text input, back gestures and autofill. The only shared state is three public
 * mutable companion fields, which any caller can read or overwrite. Most helpers can be called in
 * any order. awaitCloseSafely is the exception: it must run in the coroutine whose context element
 * under key ma.e1_2.a is the very object passed to it.
 */
package app.ui.compose

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.autofill.AutofillId
import android.view.inputmethod.ExtractedText
import android.window.BackEvent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.jaltevia.gfx.R
import com.jaltevia.gfx.data.Favorite
import components.SectionDivider
import dialog.ConfirmDialog
import kotlinx.coroutines.suspendCancellableCoroutine
import model.InjectState
import theme.AppFontFamily
import theme.CornerShape
import theme.DarkBackground
import theme.HighlightAccent
import theme.PrimaryAccent
import theme.SecondaryAccent
import theme.UniformCornerShape
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutionException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * Nothing in this class calls the abstract hooks at the bottom; a concrete subclass has to supply
 * all eight.
 */
abstract class ComposeUtil {

    companion object {
        // Builds a rect from a packed offset (top) and a packed size (bottom)
        fun toRect(top: Long, bottom: Long): g1.c_2 = g1.c_2(
            left   = Float.fromBits((top    shr 32).toInt()),
            top    = Float.fromBits((top    and 0xFFFFFFFFL).toInt()),
            right  = Float.fromBits((top    shr 32).toInt())  + Float.fromBits((bottom shr 32).toInt()),
            bottom = Float.fromBits((top    and 0xFFFFFFFFL).toInt()) +
                    Float.fromBits((bottom and 0xFFFFFFFFL).toInt()),
        )

        /**
         * Both shared instances start null and are public vars, so every reader has to handle null
         * and expect that another caller may have replaced them.
         */
        var sharedInstanceA: n1.f_2? = null
        var sharedInstanceB: n1.f_2? = null
        /**
         * Starts at 2 and is publicly writable, so its current value depends on whoever set it
         * last.
         */
        var defaultMode: Int = 2
        /**
         * Equal bounds return that bound, and coerceFloat(5f, 0f, 3f) gives 3f. A NaN value fails
         * both comparisons and comes back as NaN. A NaN bound never triggers the exception,
         * because the comparison with NaN is false.
         */
        fun coerceFloat(value: Float,minimumValue: Float,maximumValue: Float): Float {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            if (value < minimumValue) {
                return minimumValue
            }
            return if (value > maximumValue) maximumValue else value
        }
        /**
         * Only 0 through 9 have names; any other input, including negatives, yields "Invalid".
         */
        fun keyboardTypeName(value: Int): String = when (value) {
            0    -> "Unspecified"
            1    -> "Text"
            2    -> "Ascii"
            3    -> "Number"
            4    -> "Phone"
            5    -> "Uri"
            6    -> "Email"
            7    -> "Password"
            8    -> "NumberPassword"
            9    -> "Decimal"
            else -> "Invalid"
        }


        /**
         * Returns true at the first character that is either an ASCII letter or any non-ASCII
         * character, letter or not. So "é" and "€" give true, while "12 !" and the empty string
         * give false.
         */
        fun containsLetter(text: String): Boolean {
            for (c in text.indices) {
                val ch = text[c]

                if (ch.code < 128 && !Character.isLetter(ch)) continue
                return true
            }
            return false
        }

        /**
         * Returns x + 1 for x in 0..2 and 1 for everything else, so lookupIndex(2) is 3 and
         * lookupIndex(7) and lookupIndex(-1) are both 1.
         */
        fun lookupIndex(x: Int): Int {
            for (value in intArrayOf(1, 2, 3)) {
                if (value - 1 == x) return value
            }
            return 1
        }
        // Direction of the bidi run when the offset shares a line with a neighbour, else the paragraph direction
        fun selectWordAt(j0: k2.j0, offset: Int): v2.j_2 {
            val layoutInput = j0.a
            // Empty text skips the neighbour probes and falls straight through to j0.i.
            if (layoutInput.a.b.length != 0) {
                val line = j0.e(offset)
                // At offset 0 there is no left neighbour, and at offset equal to the length there
                // is no right one. Each condition is guarded so that those probes are never made.
                if (offset != 0 && line == j0.e(offset - 1) ||
                    offset != layoutInput.a.b.length && line == j0.e(offset + 1)) {
                    return j0.a(offset)
                }
            }
            return j0.i(offset)
        }
        /**
         * AutofillId exists only from API 26, so older devices get null and the caller must accept
         * a missing id.
         */
        fun createAutofillId(view: View): e8.c_2? {
            if (Build.VERSION.SDK_INT >= 26) {
                val id: AutofillId = d2.b_2.c(view)
                return e8.c_2(id)
            }
            return null
        }

        /**
         * Runs the caller's lambda on a fresh i4.v_2, copies its settings into the nested builder,
         * and builds the options from there. The result therefore reflects only what the lambda
         * set on that one builder.
         */
        fun buildNavOptions(builder: (i4.v_2.() -> Unit)): i4.u_2 {
            val optionsBuilder = i4.v_2().apply(builder)
            val launchSingleTop = optionsBuilder.b
            val restoreState = optionsBuilder.c
            val popUpToRoute = optionsBuilder.e
            val navBuilder = optionsBuilder.a
            // A pop-up route takes precedence: the numeric target is forced to -1 so that it
            // cannot compete. Otherwise the numeric target is copied and the route is cleared.
            // Both branches copy f and g unchanged.
            if (popUpToRoute != null) {
                navBuilder.b = popUpToRoute
                navBuilder.a = -1
                navBuilder.c = optionsBuilder.f
                navBuilder.d = optionsBuilder.g
            } else {
                navBuilder.a = optionsBuilder.d
                navBuilder.b = null
                navBuilder.c = optionsBuilder.f
                navBuilder.d = optionsBuilder.g
            }
            val route = navBuilder.b
            if (route != null) {
                // The id is the hash of a fixed prefix plus the route string. The same route
                // therefore always produces the same id, and the route itself is also kept on the
                // options as h.
                val routeId = ("android-app://androidx.navigation/" + route).hashCode()
                val options = i4.u_2(launchSingleTop, restoreState, routeId, navBuilder.c, navBuilder.d, navBuilder.e, navBuilder.f)
                options.h = route
                return options
            }
            // With no route, the numeric target from the builder is passed through as the id.
            return i4.u_2(launchSingleTop, restoreState, navBuilder.a, navBuilder.c, navBuilder.d, navBuilder.e, navBuilder.f)
        }

        /**
         * The step must be positive. Its sign comes from the source progression: if the source's
         * third field is zero or negative, step 3 becomes -3. The first two fields are reused
         * unchanged.
         */
        fun step(progression: ga.d_2, step: Int): ga.b_2 {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            return ga.b_2(progression.a, progression.b, if (progression.c <= 0) -step else step)
        }

        /**
         * Makes a copy two slots longer. Entries before index stay in place, entries from index
         * onward shift right by two, and the pair fills the gap. For example, [A, B, C] with index
         * 1 and (X, Y) becomes [A, X, Y, B, C]. The index must lie in 0..size, or copyInto throws.
         */
        fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size + 2)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index + 2, index, array.size)
            result[index] = first
            result[index + 1] = second
            return result

        }

        /**
         * Drops the entries at index and index + 1 and closes the gap, so [A, X, Y, B] with index
         * 1 becomes [A, B]. It needs index + 2 <= size; a smaller array fails when the result is
         * allocated or copied.
         */
        fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 2)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index, index + 2, array.size)
            return result
        }

        /**
         * Single-slot version of removePair: [A, B, C] with index 0 becomes [B, C], and the input
         * array is left untouched.
         */
        fun removeAt(index: Int,arr: Array<Any?>):Array<Any?>{
            val result = arrayOfNulls<Any>(arr.size-1)
            arr.copyInto(result, endIndex = index);arr.copyInto(result,index,index+1,arr.size)
            return result
        }

        /**
         * Turns a null lookup result into an IllegalStateException that names the resource id, so
         * callers never receive null.
         */
        fun getDrawableOrThrow(context: Context, resId: Int): Drawable =
            h.b_2.a().c(context, resId)
                ?: throw IllegalStateException("Invalid resource ID: $resId")

        /**
         * Half-open range: rangeUntil(2, 5) becomes (2, 4, 1). When b is Int.MIN_VALUE, computing
         * b - 1 would wrap to Int.MAX_VALUE, so the constant ga.d_2.d is returned instead.
         */
        fun rangeUntil(a: Int, b: Int): ga.d_2 {
            return if (b <= Int.MIN_VALUE) {
                ga.d_2.d
            } else ga.d_2(a, b - 1, 1)
        }

        /**
         * Always reports the whole text: startOffset is 0, partialStartOffset is -1 and
         * partialEndOffset is the full length. FLAG_SINGLE_LINE is set only when the text contains
         * no newline.
         */
        fun toExtractedText(value: p2.t_2): ExtractedText = ExtractedText().apply {
            val selectionInParent = value.b
            text = value.a.b
            startOffset = 0
            partialEndOffset = value.a.b.length
            partialStartOffset = -1
            selectionStart = k2.l0_2.e(selectionInParent)
            selectionEnd = k2.l0_2.d(selectionInParent)
            flags = if (!value.a.b.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
        }

        /**
         * Same contract as coerceFloat: it throws on an inverted range, and a NaN value passes
         * through unchanged.
         */
        fun coerceDouble(value: Double, minimumValue: Double, maximumValue: Double): Double  {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            if (value < minimumValue) {
                return minimumValue
            }
            return if (value > maximumValue) maximumValue else value
        }

        /**
         * Shifts right and keeps the low five bits, so the result is always 0..31. For example, x
         * = 224 with shift = 5 gives 7; the mask also discards sign bits from negative inputs.
         */
        fun extractBits(x: Int, shift: Int): Int { return x shr shift and 0x1F }
        /**
         * Same contract as coerceInt, for Long values.
         */
        fun coerceLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
             if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            if (value < minimumValue) {
                return minimumValue
            }
            return if (value > maximumValue) maximumValue else value
        }
        // Clamps a position against an offset inside a total length; reverse measures from the end
        fun coerceCursor(position: Int, offset: Int, total: Int, reverse: Boolean): Int = when {
            // When the offset covers the whole total, the result is 0 in reverse mode and total -
            // offset (zero or negative) otherwise.
            offset >= total -> if (reverse) 0 else total - offset
            (if (reverse) total - offset > position else offset <= position) -> if (reverse) position else position - offset
            (if (reverse) offset > position else total - offset <= position) -> if (reverse) total - offset else 0
            // Only a reverse position of at least total - offset reaches this branch. For example,
            // position 9 gives 9 - 3 = 6.
            reverse -> position - offset
            else -> position
        }

        /**
         * Checks for an inverted range before clamping, so coerceInt(5, 3, 1) throws even though 5
         * could otherwise be compared against either bound.
         */
        fun coerceInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
            return if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            else if(value<minimumValue) { minimumValue }
            else if(value>maximumValue) maximumValue else value
        }
        /**
         * Starts the animation block through state.c with the Default priority. The returned value
         * is whatever the block left in consumed.a once state.c returned, not necessarily the
         * target value.
         */
        suspend fun animateFloatSuspend(
            state: s.c1_2,
            value: Float,
            animationSpec: p.j_2<Float>,
        ): Float {
            val consumed = kotlin.jvm.internal.z_2()
            state.c(q.s0_2.Default, s.p0_2(value, animationSpec, consumed, null))
            return consumed.a
        }

        /**
         * A null handler yields null and creates no proxy. Otherwise the proxy implements only c
         * and is defined through ComposeUtil's class loader; Proxy rejects a c that is not an
         * interface.
         */
        fun createProxy(c: Class<*>, handler: InvocationHandler?): Any? = handler?.let {
            c.cast(Proxy.newProxyInstance(ComposeUtil::class.java.classLoader, arrayOf(c), it))
        }
        /**
         * Suspends until the callback registered through i0 resumes the continuation. The finally
         * block runs a whether the wait ends normally or by cancellation. An s that is not an
         * oa.r_2 fails the cast before any wait.
         */
        suspend fun awaitCloseSafely(s: oa.s_2<*>, a: () -> Unit) {
            if (coroutineContext[ma.e1_2.a] !== s) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    (s as oa.r_2<*>).i0 { continuation.resume(Unit) }
                }
            } finally {
                a()
            }
        }

        /**
         * frameTimeMillis is read only on API 36 and above; earlier versions report 0.
         */
        fun toBackEventData(event: BackEvent): m4.b_2 = m4.b_2(
            event.swipeEdge,
            event.progress,
            event.touchX,
            event.touchY,
            if (Build.VERSION.SDK_INT >= 36) event.frameTimeMillis else 0L,
        )

        @Throws(ExecutionException::class)
        fun awaitDone(future: l7.b_2<*>): Unit {
            if (!future.isDone) {
                throw IllegalStateException(o9.b0_2.T("Future was expected to be done: %s", future))
            }
            var interrupted = false
            while (true) {
                try {
                    future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return
            }
        }

        /**
         * Valid element indexes are 0 until size, so an empty size rejects every index.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Unlike checkElementIndex, index == size passes, which allows a position just past the
         * last element.
         */
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order. (-1, 2, 5) throws IndexOutOfBoundsException, (3, 2, 5)
         * throws IllegalArgumentException, and (2, 2, 5) passes as an empty range.
         */
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Only Vertical reads the value from w2.b_2.g; every other orientation reads w2.b_2.h.
         * Int.MAX_VALUE in the packed constraints is treated as unbounded and rejected.
         */
        fun checkScrollableConstraints(constraints: Long, orientation: s.j0) {
            if (orientation == s.j0.Vertical) {
                if (w2.b_2.g(constraints) == Int.MAX_VALUE) {
                    throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            } else if (w2.b_2.h(constraints) == Int.MAX_VALUE) {
                throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }
    }

    abstract fun onThreadBound(waiter: b3.g_2, thread: Thread): Unit
    abstract fun onLevelChanged(level: Int): Unit
    abstract fun writeByte(value: Int): Unit
    abstract fun writeBytes(src: ByteArray, offset: Int, length: Int): Unit
    /**
     * The three tryUpdate hooks each take a b3.h_2 first and report through a Boolean whether the
     * update applied.
     */
    abstract fun tryUpdateRange(fd: b3.h_2, range: b3.d_2, range2: b3.d_2): Boolean
    abstract fun tryUpdateBounds(fd: b3.h_2, pred: Any?, headSnapshot: Any?): Boolean
    abstract fun tryUpdatePair(fd: b3.h_2, prevHead: b3.g_2, headSnapshot: b3.g_2): Boolean
    abstract fun onPairChanged(prevPred: b3.g_2, prevHead: b3.g_2): Unit
}
