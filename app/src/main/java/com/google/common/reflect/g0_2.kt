/*
 * Packs many unrelated roles into one class. The kind value chosen by the constructor decides what
 * the three untyped slots first, second and third hold, and which methods can run. Each method
 * casts the slots to its own role's types, so calling a method meant for another kind fails with a
 * ClassCastException. Stateful roles, such as the tree applier, the work-request builder, the
 * lifecycle poster, the task queue and the per-thread value store, replace third or second as
 * calls proceed, so anyone holding the same instance sees those changes. Kind 0 changes equals,
 * hashCode and toString, and kinds 7 and 8 change toString; the other kinds keep identity equality
 * and the default string.
 */
package com.google.common.reflect

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.o_2
import androidx.lifecycle.v0_2
import androidx.work.OverwritingInputMerger
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.measurement.internal.l2_2

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Intrinsics

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Converter

import callbacks.SystemCallbacks
import checks.Checks
import collect.ImmutableArrayList
import collect.ImmutableLists
import collection.IntMap
import collection.ListMap
import collection.ScatterDefaults
import core.SerialExecutor
import core.Serializer
import drawing.CanvasScope
import emoji.EmojiCallback
import emoji.EmojiMetadata
import emoji.GlyphChecker
import emoji.MetadataNode
import emoji.PaintGlyphChecker
import emoji.StateMachine
import emojidata.MetadataRepository
import errors.MissingBranchException
import executor.TaskScheduler
import graphics.DrawCallback
import helpers.ValueHolder
import input.KeyboardActions
import json.JsonFormat
import jsonwriter.CharArrays
import jsonwriter.Composer
import jsonwriter.StreamingEncoder
import jsonwriter.StringWriter
import jsonwriter.WriteMode
import keyboard.InsetsKeyboardController
import keyboardcompat.ViewKeyboardController
import listeners.Listener
import loader.ImageLoader
import modifier.ModifierNode
import network.ConnectivityCallback
import network.NetworkObserver
import node.DepthSortedSet
import node.LayoutState
import node.UiNode
import passes.NodeSetHolder
import platform.HostController
import platform.HostLambda
import platform.HostView
import reuse.ReusableNode
import runtime.NodeApplier
import runtime.ValueState
import semantics.SemanticsIds
import semantics.SemanticsKeys
import serialization.ValueSerializer
import shared.Container
import state.DerivedValue
import support.Delegate
import tasks.QueuedTask
import text.ExclusionCallback
import threads.MainThread
import threads.ThreadIds
import threads.ThreadMap
import unit.IndicatorPosition
import unit.IndicatorStyle
import util.Helpers
import work.Constraints
import work.Data
import work.UriTriggers
import work.WorkRequestResult
import workmodel.SystemIdDeleteStatement
import workmodel.SystemIdInfo
import workmodel.SystemIdInsertAdapter
import workmodel.WorkSpec

/**
 * Each interface method works only on an instance of the matching kind: convert on kind 17,
 * isOnline and shutdown on kind 4, and the applier methods (addChildAt, move, remove, pushCurrent,
 * removeLast, getCurrent, onEndChanges) on kind 27. onReuse also casts third to a UiNode.
 */
class g0_2 : NetworkObserver, Converter<Any, Any>, TaskScheduler, ReusableNode, NodeApplier {
    // Selects which of the roles below this instance plays.
    @JvmField
    val kind: Int
    /**
     * Main object of the role, such as the database for kind 13, the lifecycle registry for kind
     * 1, the connectivity manager for kind 4, the base file for kind 10, the root node for kind 27
     * and the current UUID for kind 5.
     */
    @JvmField
    var first: Any? = null
    /**
     * Helper object of the role, such as the main-thread Handler for kinds 1 and 20, the ".new"
     * file for kind 10, the child stack for kind 27 and the WorkSpec for kind 5, which
     * buildWorkRequest replaces on every call.
     */
    @JvmField
    var second: Any? = null
    /**
     * Usually the mutable "current" value: the last posted runnable for kind 1, the current node
     * for kind 27, the running task for kind 14, the main-thread value for kind 22 and the tag set
     * for kind 5.
     */
    @JvmField
    var third: Any? = null

    /**
     * Fills the slots directly. Kind 7's toString reads first as a Uri, second as the action and
     * third as the mime type, and this is the only constructor that stores such values for kind 7.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 17, the request-body converter: convert reads the content type from first, the
     * serialization strategy from second (which may be null and is passed on as is) and the
     * Serializer from third.
     */
    constructor(b2: MediaType, c: ValueSerializer?, d1: Serializer) {
        kind = 17
        first = b2
        second = c
        third = d1
    }

    /**
     * Kind 13: the insert adapter and the delete statement are both built on the same database
     * that first holds, so insertSystemIdInfo and deleteByWorkSpecId run their transactions on
     * that one database.
     */
    constructor(b2: WorkDatabase_Impl) {
        kind = 13
        first = b2
        second = SystemIdInsertAdapter(b2, 2)
        third = SystemIdDeleteStatement(b2, 0)
    }

    /**
     * Kind 1: the registry and a Handler on the main looper are created here. third starts null,
     * so the first postLifecycleCallback has no earlier runnable to run.
     */
    constructor(owner: LifecycleOwner) {
        kind = 1
        first = LifecycleRegistry(owner, true)
        second = Handler(Looper.getMainLooper())
    }

    constructor(b2: HostController) {
        kind = 2
        first = b2
    }

    /**
     * Kind 20: second and third are filled before first. execute2 hands each command to the
     * SerialExecutor that wraps the given service.
     */
    constructor(service: ExecutorService) {
        kind = 20
        second = Handler(Looper.getMainLooper())
        third = l2_2(this, 1)
        first = SerialExecutor(service)
    }

    /**
     * Kind 10: a base path such as "data.bin" gives second = "data.bin.new", which startWrite
     * opens, and third = "data.bin.bak", which startWrite moves back onto the base when it exists.
     */
    constructor(b2: File) {
        kind = 10
        first = b2
        second = File(b2.path + ".new")
        third = File(b2.path + ".bak")
    }

    /**
     * Kind 12: the lazy value in second is built without locking (LazyThreadSafetyMode.NONE), so
     * it must be read from one thread.
     */
    constructor(b2: View) {
        kind = 12
        first = b2
        second = lazy(LazyThreadSafetyMode.NONE, HostLambda(this, 18))
        val p_ = Delegate()
        // On API level 30 and higher the Delegate gets an InsetsKeyboardController; older levels
        // get a ViewKeyboardController.
        if (Build.VERSION.SDK_INT >= 30) {
            val p_1 = InsetsKeyboardController(b2)
            p_1.view = b2
            p_.impl = p_1
        } else {
            p_.impl = ViewKeyboardController(b2)
        }
        third = p_
    }

    /**
     * Kind 9: the indicator setters and getters all write into third's params, so third must be
     * set here before any of them is called.
     */
    constructor(d1: CanvasScope) {
        kind = 9
        third = d1
        first = Delegate(this)
    }

    /**
     * Kind 4: the callback is registered as soon as the object is built, asking for networks with
     * the internet capability. shutdown unregisters the same callback object kept in third.
     */
    constructor(b2: ConnectivityManager, c: SystemCallbacks) {
        kind = 4
        first = b2
        second = c
        val h_ = ConnectivityCallback(this, 0)
        third = h_
        b2.registerNetworkCallback(NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), h_)
    }

    /**
     * Kind 5, the work-request builder: the random UUID in first is also the WorkSpec id. The
     * worker class name is both the spec's worker and the first tag, so a class "a.B" gives tags
     * {"a.B"}.
     */
    constructor(c: Class<*>) {
        kind = 5
        val set = HashSet<String>()
        third = set
        first = UUID.randomUUID()
        second = WorkSpec((first as UUID).toString(), c.name)
        set.add(c.name)
        (second as WorkSpec).inputMergerClassName = OverwritingInputMerger::class.java.name
    }

    /**
     * Kind 25: first, second and third are assigned before the loop because segmentEmoji reads the
     * repository from second.
     */
    constructor(c: MetadataRepository, b2: Container, d1: PaintGlyphChecker, set: Set<*>) {
        kind = 25
        first = b2
        second = c
        third = d1
        // Each excluded code-point array is turned into a string and segmented with limit 1 and
        // ignoreEmojiCheck true, so at most one emoji per entry reaches the ExclusionCallback, and
        // the glyph check in hasGlyphForRange is skipped.
        if (!set.isEmpty()) {
            @Suppress("UNCHECKED_CAST")
            for (codepoints in set as Set<IntArray>) {
                val s1 = String(codepoints, 0, codepoints.size)
                val c_ = ExclusionCallback(s1, false, 2)
                segmentEmoji(s1, 0, s1.length, 1, true, c_)
            }
        }
    }

    /**
     * Kind 8, a toString helper: first is an empty head holder and third starts at that same
     * holder. toString starts printing at first.next, so the head's own value is never printed.
     */
    constructor(c: String) {
        kind = 8
        first = ValueHolder(7)
        third = first
        second = c
    }

    /**
     * Kind 18: third captures the derived value at construction, and isComplete later compares the
     * current value with this snapshot by identity.
     */
    constructor(b2: DerivedValue, c: g0_2?) {
        kind = 18
        first = b2
        second = c
        third = b2.getValue()
    }

    /**
     * Kind 27, the node applier: first stays the root, third is the current node (starting at the
     * root), and second is the stack of earlier current nodes kept by pushCurrent and removeLast.
     */
    constructor(b2: UiNode) {
        kind = 27
        first = b2
        second = ArrayList<Any?>()
        third = b2
    }

    /**
     * Only kinds 11, 14, 15, 16, 19, 22 and 26 get their own slot setup here; any other value
     * leaves first and second pointing at the same empty list and third null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                first = IntMap(16)
                val emptyGroup = ScatterDefaults.EMPTY_GROUP
                second = ListMap()
                third = Container(14)
            }
            // Kind 14: tasks wait in the deque in second, and scheduleNext runs them one at a time
            // on a pool with one core thread and one maximum thread, whose idle time is one
            // second.
            14 -> {
                second = ArrayDeque<Any?>()
                third = null
                val queue = LinkedBlockingQueue<Runnable>()
                first = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue)
            }
            15 -> {
            }
            16 -> third = Container(14)
            19 -> {
                first = WeakHashMap<Any?, Any?>()
                second = WeakHashMap<Any?, Any?>()
                third = WeakHashMap<Any?, Any?>()
            }
            // Kind 22: first holds the map for threads other than the main thread, and second is
            // the lock object that setValueForCurrentThread holds while it changes that map.
            22 -> {
                first = AtomicReference<Any?>(ThreadIds.EMPTY_MAP)
                second = Any()
            }
            // Kind 26: three node sets, filled by dispatchByMode and read by hasPendingWork and
            // isTrackedNode.
            26 -> {
                first = NodeSetHolder()
                second = NodeSetHolder()
                third = NodeSetHolder()
            }
            else -> {
                first = Collections.EMPTY_LIST
                second = first
            }
        }
    }

    /**
     * Kind 0, a type variable with a declaration, a name and bounds. The bounds array is cloned,
     * so later changes to the caller's array do not change the stored bounds. A null element is
     * rejected by checkElementsNotNull, and an empty array maps to the shared
     * ImmutableArrayList.EMPTY.
     */
    constructor(b2: GenericDeclaration, c: String, types: Array<Type>) {
        kind = 0
        j0.b(types, "bound for type variable")
        first = b2
        second = c
        val b3 = ImmutableLists.EMPTY_ITERATOR
        val e1: ImmutableArrayList
        if (types.size == 0) {
            e1 = ImmutableArrayList.EMPTY
        } else {
            val os = types.clone()
            Helpers.checkElementsNotNull(os.size, os)
            e1 = ImmutableLists.fromArray(os.size, os)
        }
        third = e1
    }

    /**
     * Only kind 0 defines value equality; all other kinds compare by identity through
     * super.equals.
     */
    override fun equals(other: Any?): Boolean {
        when (this.kind) {
            0 -> {
                val r3 = this.first as GenericDeclaration
                val string = this.second as String
                // When e0_2.a is true, only a Proxy whose invocation handler is an h0 can be
                // equal. Its handler's first, second and third are compared with this object's
                // declaration, name and bounds.
                if (e0_2.a) {
                    if (other == null || !Proxy.isProxyClass(other.javaClass) || Proxy.getInvocationHandler(other) !is h0) {
                        return false
                    }
                    val h0Var = Proxy.getInvocationHandler(other) as h0
                    if (string != h0Var.a.second as String || r3 != h0Var.a.first as GenericDeclaration || this.third as ImmutableArrayList != h0Var.a.third as ImmutableArrayList) {
                        return false
                    }
                } else {
                    // Otherwise any TypeVariable with the same name and generic declaration is
                    // equal; bounds are not compared on this path.
                    if (other !is TypeVariable<*>) {
                        return false
                    }
                    if (string != other.name || r3 != other.genericDeclaration) {
                        return false
                    }
                }
                return true
            }
            else -> return super.equals(other)
        }
    }

    /**
     * For kind 0 the hash uses only the declaration and the name, so it stays consistent with
     * equals on both paths, because bounds never change it.
     */
    override fun hashCode(): Int {
        return when (this.kind) {
            0 -> {
                val genericDeclaration = this.first as GenericDeclaration
                val string = this.second as String
                genericDeclaration.hashCode() xor string.hashCode()
            }
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            0 -> this.second as String
            // Only non-null parts are printed: a uri with an action gives "NavDeepLinkRequest{
            // uri=… action=… }", and with none of the three parts set the result is
            // "NavDeepLinkRequest{ }".
            7 -> {
                val str = this.third as String?
                val str2 = this.second as String?
                val sb = StringBuilder("NavDeepLinkRequest{")
                val uri = this.first as Uri?
                if (uri != null) {
                    sb.append(" uri=")
                    sb.append(uri.toString())
                }
                if (str2 != null) {
                    sb.append(" action=")
                    sb.append(str2)
                }
                if (str != null) {
                    sb.append(" mimetype=")
                    sb.append(str)
                }
                sb.append(" }")
                sb.toString()
            }
            // Prints the name from second followed by the chain of values, separated by ", ". For
            // example, values 1, an int array {2, 3} and null with the name "Foo" give "Foo{1, [2,
            // 3], null}".
            8 -> {
                val sb2 = StringBuilder(32)
                val str3 = this.second as String
                sb2.append(str3)
                sb2.append('{')
                var eVar = (this.first as ValueHolder).next as ValueHolder?
                var str4 = ""
                while (eVar != null) {
                    val any: Any? = eVar.value
                    sb2.append(str4)
                    // Wrapping the array in a one-element array lets Arrays.deepToString handle
                    // arrays of any element type. The outer brackets are then cut off: "[[2, 3]]"
                    // becomes "[2, 3]".
                    if (any != null && any::class.java.isArray) {
                        val deepToString2 = Arrays.deepToString(arrayOf<Any?>(any))
                        sb2.append(deepToString2, 1, deepToString2!!.length - 1)
                    } else {
                        sb2.append(any)
                    }
                    eVar = eVar.next as ValueHolder?
                    str4 = ", "
                }
                sb2.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Kind 26: true when any of the three node sets still holds a node, and false only when all
     * three are empty.
     */
    fun hasPendingWork(): Boolean {
        return !(((this.first as NodeSetHolder).set as DepthSortedSet).isEmpty() && ((this.third as NodeSetHolder).set as DepthSortedSet).isEmpty()
                && ((this.second as NodeSetHolder).set as DepthSortedSet).isEmpty())
    }

    /**
     * Kind 18: if the value has changed since the snapshot (compared by identity), the result is
     * true. If it is still the same object, the answer depends on the parent chain in second, and
     * a missing parent gives false.
     */
    fun isComplete(): Boolean {
        if ((this.first as ValueState).getValue() === this.third) {
            val parent = this.second as g0_2?
            if (parent == null || !parent.isComplete()) {
                return false
            }
        }
        return true
    }

    /**
     * Kind 1: the earlier runnable kept in third is run directly, before the new one is built. The
     * new one is posted at the front of the main queue and kept in third for the next call.
     */
    fun postLifecycleCallback(event: o_2) {
        val z0Var = this.third as v0_2?
        z0Var?.run()
        val runnable = v0_2(this.first as LifecycleRegistry, event)
        this.third = runnable
        (this.second as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Kind 25: walks the code points of [start, end) through the metadata trie, starting at the
     * repository's root node. Each match found is reported to consumer as a range, and the call
     * returns consumer.getResult(). Matching stops at end, after limit reported emoji, or when
     * handleEmoji returns false. Each range starts at the boundary where the current match attempt
     * began.
     */
    fun segmentEmoji(sequence: CharSequence, start: Int, end: Int, limit: Int, ignoreEmojiCheck: Boolean, consumer: EmojiCallback): Any? {
        val emojiMatcher = StateMachine((this.second as MetadataRepository).rootNode as MetadataNode)
        var currentIndex = start
        var emoji = Character.codePointAt(sequence, currentIndex)
        var emojiCount = 0
        var breakIterator = true
        outer@ while (true) {
            val boundary = currentIndex
            while (currentIndex < end && emojiCount < limit && breakIterator) {
                val children = emojiMatcher.currentNode.children
                // emote is the trie child for the current code point, or null when the current
                // node has no children or no child for it.
                val emote: MetadataNode? = if (children == null) null else children.get(emoji) as MetadataNode?
                val nextTask: Int
                // State 2 means a match is in progress. In any other state, a code point with no
                // child restarts the search (task 1), and a code point with a child starts a match
                // at depth 1 (task 2).
                if (emojiMatcher.state != 2) {
                    if (emote == null) {
                        emojiMatcher.reset()
                        nextTask = 1
                    } else {
                        emojiMatcher.state = 2
                        emojiMatcher.currentNode = emote
                        emojiMatcher.currentDepth = 1
                        nextTask = 2
                    }
                } else if (emote != null) {
                    emojiMatcher.currentNode = emote
                    emojiMatcher.currentDepth++
                    nextTask = 2
                } else if (emoji == 65038) {
                    emojiMatcher.reset()
                    nextTask = 1
                } else if (emoji != 65039) {
                    val node = emojiMatcher.currentNode
                    if (node.metadata != null) {
                        // A match of depth 1 is reported only when isInEmojiPresentation agrees;
                        // deeper matches are reported whenever the node has metadata. A node
                        // without metadata restarts the search.
                        if (emojiMatcher.currentDepth == 1) {
                            if (!emojiMatcher.isInEmojiPresentation()) {
                                emojiMatcher.reset()
                                nextTask = 1
                            } else {
                                emojiMatcher.flushNode = emojiMatcher.currentNode
                                emojiMatcher.reset()
                                nextTask = 3
                            }
                        } else {
                            emojiMatcher.flushNode = node
                            emojiMatcher.reset()
                            nextTask = 3
                        }
                    } else {
                        emojiMatcher.reset()
                        nextTask = 1
                    }
                } else {
                    nextTask = 2
                }
                emojiMatcher.lastCodepoint = emoji
                // Task 2 advances one code point. Task 1 restarts one code point after boundary.
                // Task 3 reports the flushed node and loops back to the outer loop without
                // advancing, so the code point that ended the match begins the next boundary.
                if (nextTask != 1) {
                    if (nextTask != 2) {
                        if (nextTask != 3) {
                            continue
                        }
                        // When glyph checking is on and the paint can already draw the range, the
                        // match is skipped without counting it. The next boundary is set to the
                        // current index.
                        if (!ignoreEmojiCheck && hasGlyphForRange(sequence, boundary, currentIndex, emojiMatcher.flushNode.metadata)) {
                            continue@outer
                        }
                        breakIterator = consumer.handleEmoji(sequence, boundary, currentIndex, emojiMatcher.flushNode.metadata)
                        emojiCount++
                        continue@outer
                    }
                    currentIndex = Character.charCount(emoji) + currentIndex
                    if (currentIndex < end) {
                        emoji = Character.codePointAt(sequence, currentIndex)
                    }
                    continue
                }
                // Restart one code point after the current boundary.
                currentIndex = Character.charCount(Character.codePointAt(sequence, boundary)) + boundary
                if (currentIndex < end) {
                    emoji = Character.codePointAt(sequence, currentIndex)
                }
                continue@outer
            }
            // After the loop, a match still in progress when end is reached is reported under the
            // same rules: it needs metadata, depth above 1 or emoji presentation, room under
            // limit, a consumer that still accepts, and a failed glyph check unless checks are
            // ignored.
            if (emojiMatcher.state == 2 && emojiMatcher.currentNode.metadata != null && (emojiMatcher.currentDepth > 1 || emojiMatcher.isInEmojiPresentation()) && emojiCount < limit && breakIterator
                    && (ignoreEmojiCheck || !hasGlyphForRange(sequence, boundary, currentIndex, emojiMatcher.currentNode.metadata))) {
                consumer.handleEmoji(sequence, boundary, currentIndex, emojiMatcher.currentNode.metadata)
            }
            return consumer.getResult()
        }
    }

    /**
     * Returns true when the paint can draw sequence[start, end) as one glyph. The answer is cached
     * in the low two bits of cacheFlags: 0 means unknown, 1 means no glyph and 2 means glyph
     * present, while bit 4 is kept. For example, flags 4 with a positive check become 6, and 6 and
     * 3 gives 2, so the result is true.
     */
    fun hasGlyphForRange(sequence: CharSequence, start: Int, end: Int, emoji: EmojiMetadata): Boolean {
        if (emoji.cacheFlags and 3 == 0) {
            val checker = this.third as GlyphChecker
            val sB = emoji.metadataTable()
            val sA = sB.offset(8)
            if (sA != 0) {
                (sB.buffer as ByteBuffer).getShort(sA + sB.position)
            }
            val dVar = checker as PaintGlyphChecker
            // The per-thread StringBuilder is reused and cleared on each call, so a check
            // allocates no builder beyond the first on each thread.
            val threadLocalStringBuilder = PaintGlyphChecker.STRING_BUILDER
            if (threadLocalStringBuilder.get() == null) {
                threadLocalStringBuilder.set(StringBuilder())
            }
            val sb = threadLocalStringBuilder.get() as StringBuilder
            sb.setLength(0)
            for (i2 in start until end) {
                sb.append(sequence.get(i2))
            }
            val result = dVar.paint.hasGlyph(sb.toString())
            val i4 = emoji.cacheFlags and 4
            emoji.cacheFlags = if (result) i4 or 2 else i4 or 1
        }
        return emoji.cacheFlags and 3 == 2
    }

    /**
     * Kind 13: binds the id (or SQL NULL) to parameter 1 and runs the delete in a transaction. The
     * finally block ends the transaction and releases the statement even if the delete throws, so
     * the shared statement can be acquired again.
     */
    fun deleteByWorkSpecId(workSpecId: String?) {
        val aVar = this.first as WorkDatabase_Impl
        aVar.assertNotSuspendingTransaction()
        val statement = this.third as SystemIdDeleteStatement
        val eVar = statement.acquire()
        if (workSpecId == null) {
            eVar.bindNull(1)
        } else {
            eVar.bindString(1, workSpecId)
        }
        aVar.beginTransaction()
        try {
            eVar.executeUpdateDelete()
            aVar.setTransactionSuccessful()
        } finally {
            aVar.endTransaction()
            statement.release(eVar)
        }
    }

    /**
     * Kind 22: the main thread writes third without locking. Other threads take the lock in second
     * and either update their existing entry in place or publish a new map through the
     * AtomicReference.
     */
    fun setValueForCurrentThread(value: Any?) {
        val jVarB = ThreadIds.currentThreadId()
        if (jVarB == MainThread.ID) {
            this.third = value
            return
        }
        synchronized(this.second as Any) {
            @Suppress("UNCHECKED_CAST")
            val reference = this.first as AtomicReference<Any?>
            val lVar = reference.get() as ThreadMap
            val index = lVar.find(jVarB)
            if (index >= 0) {
                lVar.values[index] = value
            } else {
                reference.set(lVar.newWith(value, jVarB))
            }
        }
    }

    /**
     * Readers take no lock. A thread with no entry reads null, just like one that stored null.
     */
    fun getThreadLocalValue(): Any? {
        val jVarB = ThreadIds.currentThreadId()
        return if (jVarB == MainThread.ID) {
            this.third
        } else {
            val lVar = (this.first as AtomicReference<*>).get() as ThreadMap
            val index = lVar.find(jVarB)
            if (index >= 0) lVar.values[index] else null
        }
    }

    /**
     * Removes the listener in third from the list stored under the key in second. The list is
     * written back only when it still has entries.
     */
    fun removeListener() {
        val i0Var = this.first as ListMap
        val string = this.second as String
        @Suppress("UNCHECKED_CAST")
        val arrayList = i0Var.get(string) as MutableList<Any?>?
        if (arrayList != null) {
            arrayList.remove(this.third as Listener)
            if (!arrayList.isEmpty()) {
                i0Var.set(string, arrayList)
            }
        }
    }

    /**
     * Kind 9: the draw callback is kept in third's params and read back by getHandler.
     */
    fun setCallback(iVar: DrawCallback) {
        (this.third as CanvasScope).params.callback = iVar
    }

    fun getHandler(): DrawCallback {
        return (this.third as CanvasScope).params.callback
    }

    /**
     * Kind 27: children are added to the current node in third, which pushCurrent and removeLast
     * move through the tree.
     */
    override fun addChildAt(index: Int, instance: Any?) {
        val node = instance as UiNode
        (this.third as UiNode).insertAt(index, node)
    }

    // Children are attached bottom-up in addChildAt.
    override fun insertTopDown(index: Int, instance: Any?) {
    }

    override fun move(from: Int, to: Int, count: Int) {
        (this.third as UiNode).move(from, to, count)
    }

    override fun remove(index: Int, count: Int) {
        (this.third as UiNode).removeAt(index, count)
    }

    /**
     * Only a root that has an owner notifies its host view; a detached root skips the
     * notification.
     */
    override fun onEndChanges() {
        val owner = (this.first as UiNode).owner
        if (owner != null) {
            (owner as HostView).onEndApplyChanges()
        }
    }

    override fun getCurrent(): Any? {
        return this.third
    }

    /**
     * Prepares the node in third for reuse. The interop view is attached again, or its reuse
     * callback runs, and subcompositions are reset. The modifier chain is reset, or only the
     * deactivated flag is cleared. The node then gets a fresh semantics id, and autofill tracking
     * and the rect manager are updated.
     */
    override fun onReuse() {
        val node = this.third as UiNode
        val chain = node.nodes
        if (!node.isAttached()) {
            // The node is expected to be attached here; the code continues after reportError
            // returns.
            Checks.reportError("onReuse is only expected on attached node")
        }
        val interopView = node.interopView
        if (interopView != null) {
            val view = interopView.view
            // A view already inside its interop container only needs the reuse callback; otherwise
            // it is added back to the container.
            if (view.parent !== interopView) {
                interopView.addView(view)
            } else {
                interopView.reuseCallback.invoke()
            }
        }
        val subcompositions = node.subcompositions
        subcompositions?.reset(false)
        node.detachedFlag = false
        // A deactivated node only has the flag cleared. An active node has all attached modifiers
        // reset, then all detached, then all reattached, each pass walking from the tail through
        // parent links. Each pass finishes before the next one starts.
        if (node.deactivated) {
            node.deactivated = false
        } else {
            var tail: ModifierNode? = node.nodes.tail
            var current: ModifierNode? = tail
            while (current != null) {
                if (current.isAttached) {
                    current.runReset()
                }
                current = current.parent
            }
            current = tail
            while (current != null) {
                if (current.isAttached) {
                    current.runDetach()
                }
                current = current.parent
            }
            while (tail != null) {
                if (tail.isAttached) {
                    tail.runReattach()
                }
                tail = tail.parent
            }
        }
        // The new id comes from a global counter. The owner's layout-node map drops the old id and
        // stores the node under the new one, so lookups by the old id stop finding it.
        val oldId = node.semanticsId
        node.semanticsId = SemanticsIds.counter.addAndGet(1)
        val owner = node.owner
        if (owner != null) {
            val hostView = owner as HostView
            hostView.getLayoutNodes().remove(oldId)
            hostView.getLayoutNodes().set(node.semanticsId, node)
        }
        var head: ModifierNode? = chain.head
        while (head != null) {
            head.updateCoordinator()
            head = head.child
        }
        chain.runAttachLifecycle()
        // When chain.has(8) is true, the node's semantics are invalidated.
        if (chain.has(8)) {
            node.invalidateSemantics()
        }
        UiNode.invalidateMeasurements(node)
        val currentOwner = node.owner
        if (currentOwner != null) {
            val hostView = currentOwner as HostView
            if (HostView.isAutofillActive()) {
                val tracker = hostView.autofillManager
                if (tracker != null) {
                    val trackerView = tracker.view
                    val delegate = tracker.delegate
                    val trackedIds = tracker.trackedIds
                    // Autofill: if the old id was tracked, it is reported as invisible. The new id
                    // is tracked and reported as visible only when the collapsed semantics hold
                    // the autofill key.
                    if (trackedIds.remove(oldId)) {
                        delegate.notifyVisibility(trackerView, oldId, false)
                    }
                    val semantics = node.collapsedSemantics()
                    if (semantics != null && semantics.props.contains(SemanticsKeys.AUTOFILL_KEY)) {
                        trackedIds.add(node.semanticsId)
                        delegate.notifyVisibility(trackerView, node.semanticsId, true)
                    }
                }
            }
            hostView.getRectManager().onNodeChanged(node, true)
        }
    }

    /**
     * Kind 5: returns a result holding the current id, spec and tag set. The builder then gets a
     * new UUID and a new WorkSpec object with that id, so a later build does not reuse the
     * returned spec object.
     */
    fun buildWorkRequest(): WorkRequestResult {
        val uuidRandomUUID = this.first as UUID
        val iVar = this.second as WorkSpec
        @Suppress("UNCHECKED_CAST")
        val str = this.third as HashSet<String>
        val qVar2 = WorkRequestResult()
        qVar2.id = uuidRandomUUID
        qVar2.spec = iVar
        qVar2.tags = str
        val dVar = iVar.constraints
        // An expedited spec is rejected when it has any URI trigger or requires battery-not-low,
        // charging or idle. Network and storage requirements alone pass.
        val zD = dVar.uriTriggers.triggers.size > 0 || dVar.requiresBatteryNotLow || dVar.requiresCharging || dVar.requiresIdle
        if ((this.second as WorkSpec).expedited && zD) {
            throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
        }
        this.first = UUID.randomUUID()
        val iVar2 = this.second as WorkSpec
        val iVar3 = WorkSpec()
        // These defaults are all overwritten by the copies from the previous spec below.
        iVar3.state = 1
        iVar3.input = Data.EMPTY
        iVar3.output = iVar3.input
        iVar3.constraints = Constraints.NONE
        iVar3.backoffPolicy = 1
        iVar3.backoffDelayDuration = 30000L
        iVar3.scheduleRequestedAt = -1L
        iVar3.outOfQuotaPolicy = 1
        iVar3.id = iVar2.id
        iVar3.workerClassName = iVar2.workerClassName
        iVar3.state = iVar2.state
        iVar3.inputMergerClassName = iVar2.inputMergerClassName
        iVar3.input = Data(iVar2.input)
        iVar3.output = Data(iVar2.output)
        iVar3.initialDelay = iVar2.initialDelay
        iVar3.intervalDuration = iVar2.intervalDuration
        iVar3.flexDuration = iVar2.flexDuration
        val dVar2 = iVar2.constraints
        val dVar3 = Constraints(0)
        dVar3.requiredNetworkType = 1
        dVar3.updateDelay = -1L
        dVar3.maxDelay = -1L
        dVar3.uriTriggers = UriTriggers()
        dVar3.requiresCharging = dVar2.requiresCharging
        dVar3.requiresIdle = dVar2.requiresIdle
        dVar3.requiredNetworkType = dVar2.requiredNetworkType
        dVar3.requiresBatteryNotLow = dVar2.requiresBatteryNotLow
        dVar3.requiresStorageNotLow = dVar2.requiresStorageNotLow
        dVar3.uriTriggers = dVar2.uriTriggers
        iVar3.constraints = dVar3
        iVar3.runAttemptCount = iVar2.runAttemptCount
        iVar3.backoffPolicy = iVar2.backoffPolicy
        iVar3.backoffDelayDuration = iVar2.backoffDelayDuration
        iVar3.periodStartTime = iVar2.periodStartTime
        iVar3.minimumRetentionDuration = iVar2.minimumRetentionDuration
        iVar3.scheduleRequestedAt = iVar2.scheduleRequestedAt
        iVar3.expedited = iVar2.expedited
        iVar3.outOfQuotaPolicy = iVar2.outOfQuotaPolicy
        this.second = iVar3
        iVar3.id = (this.first as UUID).toString()
        return qVar2
    }

    /**
     * Kind 13: binds the id (or SQL NULL) to parameter 1 and returns the first matching row, or
     * null when there is none. A missing column throws. The cursor is always closed and aVarG.h()
     * is called in the finally block.
     */
    fun queryByWorkSpecId(workSpecId: String?): SystemIdInfo? {
        val aVar = this.first as WorkDatabase_Impl
        val aVarG = androidx.room.m_2.d(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?")
        if (workSpecId == null) {
            aVarG.f(1)
        } else {
            aVarG.g(1, workSpecId)
        }
        aVar.assertNotSuspendingTransaction()
        val cursorH = aVar.query(aVarG)
        val dVar = try {
            val iY = Helpers.getColumnIndexOrThrow(cursorH, "work_spec_id")
            val iY2 = Helpers.getColumnIndexOrThrow(cursorH, "system_id")
            if (cursorH.moveToFirst()) SystemIdInfo(cursorH.getString(iY), cursorH.getInt(iY2)) else null
        } finally {
            cursorH.close()
            aVarG.h()
        }
        return dVar
    }

    fun setIndicatorStyle(f64: IndicatorStyle) {
        (this.third as CanvasScope).params.style = f64
    }

    fun setIndicatorPosition(nVar: IndicatorPosition) {
        (this.third as CanvasScope).params.position = nVar
    }

    fun setTimestamp(time: Long) {
        (this.third as CanvasScope).params.timestamp = time
    }

    fun getTimestamp(): Long {
        return (this.third as CanvasScope).params.timestamp
    }

    fun execute2(command: Runnable) {
        (this.first as SerialExecutor).execute(command)
    }

    /**
     * Kind 10: if the backup file exists, it is first moved back onto the base path, after
     * removing a directory that stands there. Then the ".new" file is opened. Nothing checks
     * whether the move worked.
     */
    @Throws(IOException::class)
    fun startWrite(): FileOutputStream {
        val file = this.second as File
        val backup = this.third as File
        if (backup.exists()) {
            val base = this.first as File
            if (base.isDirectory && !base.delete()) {
                base.toString()
            }
            if (!backup.renameTo(base)) {
                backup.toString()
                base.toString()
            }
        }
        try {
            return FileOutputStream(file)
        } catch (e1: FileNotFoundException) {
            // Opening fails when the parent folder is missing, so the folders are created and the
            // open is tried once more. A failed mkdirs or a second failure becomes an IOException.
            if (!file.parentFile.mkdirs()) {
                throw IOException("Failed to create directory for $file")
            }
            try {
                return FileOutputStream(file)
            } catch (e2: FileNotFoundException) {
                throw IOException("Failed to create new file $file", e2)
            }
        }
    }

    /**
     * Gives up a write: the stream is synced and closed, with any IOException ignored, and then
     * the ".new" file is deleted. A null stream does nothing.
     */
    fun closeAndDelete(outputStream: FileOutputStream?) {
        val file = this.second as File
        if (outputStream != null) {
            try {
                outputStream.fd.sync()
            } catch (unused: IOException) {
            }
            try {
                outputStream.close()
            } catch (unused2: IOException) {
            }
            if (!file.delete()) {
                Objects.toString(file)
            }
        }
    }

    /**
     * Kind 13: inserts through the adapter in second, inside a transaction that is always ended in
     * the finally block.
     */
    fun insertSystemIdInfo(dVar: SystemIdInfo) {
        val aVar = this.first as WorkDatabase_Impl
        aVar.assertNotSuspendingTransaction()
        aVar.beginTransaction()
        try {
            (this.second as SystemIdInsertAdapter).insert(dVar)
            aVar.setTransactionSuccessful()
        } finally {
            aVar.endTransaction()
        }
    }

    /**
     * A null second throws the Kotlin uninitialized-property exception for "keyboardActions".
     */
    fun getKeyboardActions(): KeyboardActions {
        val v0Var = this.second as KeyboardActions?
        if (v0Var == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyboardActions")
            throw NullPointerException()
        }
        return v0Var
    }

    /**
     * Kind 26: ordinal 0 adds the node to the first and third sets, and ordinal 1 to the second
     * and third. Ordinals 2 and 3 add it only to the third set when it has a lookahead root, and
     * otherwise to the first or second set. Any other ordinal throws MissingBranchException.
     */
    fun dispatchByMode(g0: UiNode, t: LayoutState) {
        val fVar = this.first as NodeSetHolder
        val fVar2 = this.second as NodeSetHolder
        val fVar3 = this.third as NodeSetHolder
        when (t.ordinal) {
            0 -> {
                fVar.add(g0)
                fVar3.add(g0)
            }
            1 -> {
                fVar2.add(g0)
                fVar3.add(g0)
            }
            2 -> {
                if (g0.lookaheadRoot != null) {
                    fVar3.add(g0)
                } else {
                    fVar.add(g0)
                }
            }
            3 -> {
                if (g0.lookaheadRoot != null) {
                    fVar3.add(g0)
                } else {
                    fVar2.add(g0)
                }
            }
            else -> throw MissingBranchException()
        }
    }

    /**
     * A node without a lookahead root is never tracked. The third set is not checked.
     */
    fun isTrackedNode(g0: UiNode): Boolean {
        return g0.lookaheadRoot != null && ((((this.first as NodeSetHolder).set as DepthSortedSet).contains(g0)) || (((this.second as NodeSetHolder).set as DepthSortedSet).contains(g0)))
    }

    /**
     * Kind 27: pops the last saved node back into third; an empty stack throws.
     */
    override fun removeLast() {
        @Suppress("UNCHECKED_CAST")
        val arrayList = this.second as ArrayList<Any?>
        this.third = arrayList.removeAt(arrayList.size - 1)
    }

    /**
     * Clears the stack, makes the root current again and removes all of the root's children.
     */
    fun reset() {
        (this.second as ArrayList<*>).clear()
        this.third = this.first
        (this.first as UiNode).removeAll()
    }

    /**
     * Saves the current node on the stack before switching, so removeLast can return to it.
     */
    override fun pushCurrent(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (this.second as ArrayList<Any?>).add(this.third)
        this.third = value
    }

    /**
     * Kind 14: takes the next waiting task and records it in third; when the queue is empty, third
     * becomes null and nothing runs.
     */
    fun scheduleNext() {
        val task = (this.second as ArrayDeque<*>).poll() as QueuedTask?
        this.third = task
        task?.executeOnExecutor(this.first as ThreadPoolExecutor)
    }

    /**
     * Kind 4: true as soon as any known network reports the internet capability; false when there
     * are no networks.
     */
    override fun isOnline(): Boolean {
        val manager = this.first as ConnectivityManager
        val allNetworks = manager.allNetworks
        for (network in allNetworks) {
            val networkCapabilities = manager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true
            }
        }
        return false
    }

    override fun shutdown() {
        (this.first as ConnectivityManager).unregisterNetworkCallback(this.third as ConnectivityCallback)
    }

    /**
     * Kind 17: encodes value as a JSON object into a string and wraps it in a RequestBody with the
     * content type from first.
     */
    override fun convert(value: Any): Any? {
        val serializer = this.third as Serializer
        val contentType = this.first as MediaType
        val strategy = this.second as ValueSerializer?
        val format = serializer.format as JsonFormat
        val writer = StringWriter(0, false)
        val pool = CharArrays.POOL
        var chars: CharArray?
        synchronized(pool) {
            @Suppress("UNCHECKED_CAST")
            val arrays = pool.b as kotlin.collections.ArrayDeque<CharArray>
            val empty = arrays.isEmpty()
            chars = null
            val reused = if (empty) null else arrays.removeLast()
            if (reused != null) {
                pool.a -= reused.size
                chars = reused
            }
        }
        writer.array = chars ?: CharArray(128)
        val string = try {
            val mode = WriteMode.OBJ
            val encoders = arrayOfNulls<StreamingEncoder>(WriteMode.entries.size)
            val composer = Composer(writer)
            StreamingEncoder(composer, format, mode, encoders).encodeSerializableValue(strategy, value)
            writer.toString()
        } finally {
            // writer.release runs even if encoding throws.
            writer.release()
        }
        return RequestBody.create(contentType, string)
    }

    companion object {
        /**
         * The network in the event uses the given isOnline flag, while every other network is
         * checked through its capabilities. The loop stops at the first online network, so one
         * online network is enough to make the result true.
         */
        @JvmStatic
        fun onConnectivityChange(observer: g0_2, network: Network, isOnline: Boolean) {
            val allNetworks = (observer.first as ConnectivityManager).allNetworks
            var anyOnline = false
            for (candidate in allNetworks) {
                val online: Boolean
                if (candidate == network) {
                    online = isOnline
                } else {
                    val networkCapabilities = (observer.first as ConnectivityManager).getNetworkCapabilities(candidate)
                    online = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (online) {
                    anyOnline = true
                    break
                }
            }
            val callbacks = observer.second as SystemCallbacks
            // The loader check and the update are done under the callbacks' lock.
            synchronized(callbacks) {
                val result: Unit?
                if (callbacks.loaderRef.get() as ImageLoader? != null) {
                    callbacks.online = anyOnline
                    result = Unit
                } else {
                    result = null
                }
                // The loader is gone, so stop listening.
                if (result == null) {
                    callbacks.shutdown()
                }
            }
        }
    }
}
