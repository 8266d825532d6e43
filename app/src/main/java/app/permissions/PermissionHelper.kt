/*
 * Collects unrelated static helpers in a companion object, plus an abstract base whose boundary
 * lookups depend on two abstract methods. The helpers cover several areas: loading the WebView
 * support factory by reflection, detecting instant apps, copying streams to files, memory-mapping
 * content URIs, checking a component graph for cycles, drawing graphics layers, walking semantics
 * trees, and precondition checks. The Compose entry points all follow one pattern. Each reads its
 * parameters' change bits into a dirty mask, keeps state in remembered slots that are rebuilt only
 * when their keys change, and on exit installs a restart lambda carrying the original arguments.
 * Shared mutable state is limited to the companion's fields. Of these, only the instant-app cache
 * is guarded, by the synchronized isInstantApp2.
 */
package app.permissions

import app.function.o_2
import app.compose.h1_2
import app.compose.i2_2
import app.compose.k1_2
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.StrictMode
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import app.splash.x0_2
import com.google.android.gms.measurement.internal.a4_2
import com.google.common.reflect.g0_2
import com.jaltevia.gfx.R
import g0.k0_2
import g0.l0_2
import h1.a0_2
import h1.c0_2
import h1.c_2
import h1.d0_2
import h1.e0_2
import h1.n_2
import h1.o0_2
import h1.p_2
import h1.z_2
import h2.q_2
import h2.s_2
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import m.j0
import m.s0_2
import n1.e_2
import n1.f_2
import n1.h0
import n3.v_2
import n3.w_2
import o0.r2_2
import o0.v0_2
import o0.y_2
import o2.j_2
import o2.t_2
import o9.b0_2
import q.w0_2
import q.y0_2
import q.z0_2
import s.c1_2
import s7.h_2
import s7.i_2
import s7.k_2
import s7.r_2
import app.ui.f1_2
import app.ui.i1_2
import app.ui.j1_2
import v.m0_2
import x1.e1_2

/**
 * Instance methods d, e, f and g are built only from previousBoundary and nextBoundary, where -1
 * means no boundary. Subclasses also supply the UTF-8 codec and the compare-and-set hooks declared
 * at the bottom.
 */
abstract class PermissionHelper : m2.d_2 {
    companion object {
        /**
         * Application context for which cachedInstantAppFlag was last computed. It is compared by
         * identity, so a different application context forces a fresh check.
         */
        @JvmField
        var cachedAppContext: Context? = null
        /**
         * Result for cachedAppContext. It is null until the first check and is cleared at the
         * start of every recomputation.
         */
        @JvmField
        var cachedInstantAppFlag: Boolean? = null
        @JvmField
        var cachedOutlinedIcon: f_2? = null
        /**
         * Filled on the first call to getPlayArrowIcon and returned unchanged afterwards. There is
         * no locking, so concurrent first calls may each build an icon, and the last one written
         * wins.
         */
        @JvmField
        var playArrowIcon: f_2? = null
        @JvmField
        var initialized: Boolean = false
        @JvmField
        var reflectedMethod: Method? = null

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Finds the class loader of the installed WebView provider and loads
         * SupportLibReflectionUtil from it without initializing the class. It then invokes that
         * class's static createWebViewProviderFactory with no receiver. A result that is not an
         * InvocationHandler fails the cast with ClassCastException.
         */
        fun loadWebViewProviderFactory(): InvocationHandler {
            val classLoader: ClassLoader?
            if (Build.VERSION.SDK_INT >= 28) {
                classLoader = f5.j_2.b()
            } else {
                val webViewFactory: Any?
                try {
                    // setAccessible is required because getFactory is not public. invoke(null)
                    // works only because the method is static.
                    val getFactoryMethod = WebView::class.java.getDeclaredMethod("getFactory")
                    getFactoryMethod.setAccessible(true)
                    webViewFactory = getFactoryMethod.invoke(null)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                }
                // If getFactory returned null, the !! throws NullPointerException here.
                classLoader = webViewFactory!!.javaClass.classLoader
            }
            // Passing false leaves static initializers unrun until the factory method is invoked
            // on the next line.
            val reflectionUtilClass = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader)
            val factoryHandler = reflectionUtilClass.getDeclaredMethod("createWebViewProviderFactory").invoke(null)
            return factoryHandler as InvocationHandler
        }

        @JvmStatic
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            val applicationContext = context.applicationContext
            val sameContext = cachedAppContext?.let { it === applicationContext } ?: false
            if (sameContext) {
                cachedInstantAppFlag?.let {
                    return it
                }
            }

            // Cleared before recomputing so that a stale value is never returned while
            // cachedAppContext points at a different context.
            cachedInstantAppFlag = null
            // When u6.b_2.b() holds, PackageManager.isInstantApp gives the answer. Otherwise the
            // answer depends only on whether the instant-apps runtime class can be loaded.
            if (u6.b_2.b()) {
                val packageManager = applicationContext.packageManager
                cachedInstantAppFlag = packageManager.isInstantApp
            } else {
                var hasInstantAppRuntime = false
                try {
                    // Loaded through the caller's context class loader, not the application
                    // context's. Only ClassNotFoundException is treated as "not instant".
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    hasInstantAppRuntime = true
                } catch (ignored: ClassNotFoundException) {
                }
                cachedInstantAppFlag = hasInstantAppRuntime
            }

            cachedAppContext = applicationContext
            // Both branches above assign a non-null Boolean, so this !! cannot throw.
            return cachedInstantAppFlag!!
        }

        @JvmStatic
        fun copyRawResourceToFile(file: File, resources: Resources, rawResId: Int): Boolean {
            var inputStream: InputStream? = null
            return try {
                inputStream = resources.openRawResource(rawResId)
                copyStreamToFile(file, inputStream)
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                    }
                }
            }
        }

        @JvmStatic
        fun copyStreamToFile(destFile: File, input: InputStream): Boolean {
            // Disk writes are allowed for the duration of the copy even when the thread's
            // StrictMode policy forbids them. The previous policy is restored in finally on every
            // path.
            val originalPolicy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null

            try {
                output = FileOutputStream(destFile, false)
                val buffer = ByteArray(1024)
                while (true) {
                    val bytesRead = input.read(buffer)
                    if (bytesRead == -1) break
                    output.write(buffer, 0, bytesRead)
                }
                return true
            } catch (ex: IOException) {
                ex.message
                return false
            } finally {
                if (output != null) {
                    try {
                        output.close()
                    } catch (ignored: IOException) {
                    }
                }
                StrictMode.setThreadPolicy(originalPolicy)
            }
        }

        @JvmStatic
        fun createFontTempFile(context: Context): File? {
            val dir = context.cacheDir ?: return null
            val pid = android.os.Process.myPid()
            val tid = android.os.Process.myTid()
            val prefix = ".font${pid}-${tid}-"
            for (i in 0 until 100) {
                val file = File(dir, "$prefix$i")
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (_: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun getPlayArrowIcon(): f_2 {
            val existing = playArrowIcon
            if (existing != null) {
                return existing
            }
            val builder = e_2("Outlined.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            h0.a
            val brush = o0_2(h1.r_2.b)
            val pathBuilder = f5.p_2(18)
            pathBuilder.v(10.0f, 8.64f)
            pathBuilder.t(15.27f, 12.0f)
            pathBuilder.t(10.0f, 15.36f)
            pathBuilder.G(8.64f)
            pathBuilder.v(8.0f, 5.0f)
            pathBuilder.H(14.0f)
            pathBuilder.u(11.0f, -7.0f)
            pathBuilder.t(8.0f, 5.0f)
            pathBuilder.j()
            // The accumulated path node list is attached to the image builder together with the
            // fill brush before the image is built.
            e_2.a(builder, pathBuilder.a as ArrayList<*>, brush)
            val icon = builder.b()
            playArrowIcon = icon
            return icon
        }

        @JvmStatic
        fun createFontCache(context: Context): j_2 {
            val systemFontFamilyFactory = a4_2(context, 1)
            val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= 31) {
                t_2.a.a(context)
            } else {
                0
            }
            val fontObserver = o2.a_2(fontWeightAdjustment)
            return j_2(systemFontFamilyFactory, fontObserver)
        }

        @JvmStatic
        fun mapFileUri(context: Context, uri: Uri): MappedByteBuffer? {
            val contentResolver = context.contentResolver
            return try {
                val fd = contentResolver.openFileDescriptor(uri, "r", null)
                if (fd == null) return null

                fd.use {
                    FileInputStream(fd.fileDescriptor).use { input ->
                        val channel = input.channel
                        val size = channel.size()
                        channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (ignored: IOException) {
                null
            }
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            val singletonList = Collections.singletonList(element)
            return singletonList
        }

        @JvmStatic
        fun throwMissingSavedState(key: String) {
            throw IllegalArgumentException(
                g5.a_2.j(
                    "No valid saved state was found for the key '", key,
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
            )
        }

        @JvmStatic
        fun applyGraphicsPadding(modifier: a1.r_2): a1.r_2 =
            androidx.compose.ui.graphics.a_2.c(modifier, 0.0f, null, 524031)

        @JvmStatic
        fun buildScrollableModifier(
            modifier: a1.r_2,
            scrollState: c1_2,
            orientation: s.j0,
            reverseScrolling: Boolean,
            flingBehavior: s.h0?,
            interactionSource: u.i_2?,
            bringIntoViewSpec: y.k_2?,
            composer: o0.r_2,
            flags: Int
        ): a1.r_2 {
            val resolvedBringIntoViewSpec = if (flags and 64 != 0) {
                null
            } else {
                bringIntoViewSpec
            }

            val context = composer.j(h1_2.b) as Context
            val overscrollConfig = composer.j(y0_2.a) as q.x0_2?
            val overscrollFactory: z0_2
            if (overscrollConfig != null) {
                composer.X(1586021609)
                val overscrollKey = composer.f(context) or composer.f(overscrollConfig)
                var cachedFactory = composer.M()
                // Also rebuilds when the slot still holds the empty marker, meaning nothing has
                // been remembered at this position yet.
                if (overscrollKey || cachedFactory === o0.l_2.a) {
                    cachedFactory = q.f_2(context, overscrollConfig)
                    composer.i0(cachedFactory)
                }
                overscrollFactory = cachedFactory as q.f_2
                composer.q(false)
            } else {
                composer.X(1586120933)
                composer.q(false)
                overscrollFactory = w0_2.b
            }

            val vertical = s.j0.Vertical
            // The q.v_2 element is chosen by orientation and applied before the overscroll
            // modifier, so it wraps outside it.
            val paddedModifier = modifier
                .i(if (orientation == vertical) q.v_2.c else q.v_2.b)
                .i(overscrollFactory.c())

            // False only for a horizontal scroller in right-to-left layout. Vertical scrollers and
            // left-to-right horizontal ones pass true.
            val isLtrOrVertical = !((composer.j(i2_2.n) as w2.n_2) == w2.n_2.Rtl && orientation != vertical)

            return androidx.compose.foundation.gestures.a_2.b(
                paddedModifier,
                scrollState,
                orientation,
                overscrollFactory,
                reverseScrolling,
                isLtrOrVertical,
                flingBehavior,
                interactionSource,
                resolvedBringIntoViewSpec
            )
        }

        @JvmStatic
        fun sortByDependencies(items: ArrayList<*>) {
            val providers = HashMap<i_2, MutableSet<h_2>>(items.size)

            for (item in items) {
                val component = item as s7.b_2
                val dep = h_2(component)
                for (dependency in component.b as Set<r_2>) {
                    // Keys are split by this flag. Under a key built with true (component e is 0),
                    // a second registration throws "Multiple components provide". Keys built with
                    // false can gather any number of entries.
                    val isProvide = component.e == 0
                    val interfaceType = i_2(dependency, !isProvide)
                    if (!providers.containsKey(interfaceType)) {
                        providers[interfaceType] = HashSet()
                    }
                    val provList = providers[interfaceType]!!
                    if (!provList.isEmpty() && isProvide) {
                        throw IllegalArgumentException("Multiple components provide $dependency.")
                    }
                    provList.add(dep)
                }
            }

            for (nodes in providers.values) {
                for (dep in nodes) {
                    // For a node X requiring Y, Y is added to X.b and X is added to Y.c. So c
                    // holds the nodes that require this one, and b holds the nodes it requires.
                    for (iRequire in dep.a.c as Set<s7.j_2>) {
                        if (iRequire.c == 0) {
                            val wrappedInterface = i_2(iRequire.a, iRequire.b == 2)
                            // A requirement with no registered component under its key adds no
                            // edge and is skipped.
                            val provList = providers[wrappedInterface] ?: continue
                            for (p in provList) {
                                dep.b.add(p)
                                p.c.add(dep)
                            }
                        }
                    }
                }
            }

            val dependents = HashSet<h_2>()
            for (set in providers.values) {
                dependents.addAll(set)
            }

            // Starting nodes are those no other node requires, meaning their c set is empty.
            val roots = HashSet<h_2>()
            for (cd in dependents) {
                if (cd.c.isEmpty()) {
                    roots.add(cd)
                }
            }

            var cnt = 0
            // Worked case: A requires B, and B requires nothing. Then A.c is empty, so A starts.
            // Removing A empties B.c, B joins the set, and the count reaches 2. If B also required
            // A, neither c set would be empty, the count would stay 0, and both would be reported.
            while (!roots.isEmpty()) {
                val p = roots.iterator().next()
                roots.remove(p)
                cnt++
                for (n in p.b as Set<h_2>) {
                    n.c.remove(p)
                    if (n.c.isEmpty()) {
                        roots.add(n)
                    }
                }
            }

            if (cnt == items.size) {
                return
            }
            val cyclePairs = ArrayList<Any?>()
            for (cd in dependents) {
                // After peeling, only nodes inside or feeding a cycle still have both incoming and
                // outgoing links. Their components form the message.
                if (!cd.c.isEmpty() && !cd.b.isEmpty()) {
                    cyclePairs.add(cd.a)
                }
            }
            throw k_2("Dependency cycle detected: " + Arrays.toString(cyclePairs.toArray()))
        }

        @JvmStatic
        fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            w_2.a
            if (Build.VERSION.SDK_INT < 28) {
                v_2.d
                var tuple = view.getTag(R.id.tag_unhandled_key_event_manager) as v_2?
                if (tuple == null) {
                    tuple = v_2()
                    tuple.a = null
                    tuple.b = null
                    tuple.c = null
                    view.setTag(R.id.tag_unhandled_key_event_manager, tuple)
                }

                val lastEvent = tuple.c
                // Compared by identity: only the exact same KeyEvent object counts as already
                // handled.
                if (lastEvent == null || lastEvent.get() !== event) {
                    tuple.c = WeakReference(event)

                    if (tuple.b == null) {
                        tuple.b = SparseArray<WeakReference<View>>()
                    }

                    val ud = tuple.b
                    var foundPrev: Reference<*>? = null

                    // Action 1 is KeyEvent.ACTION_UP. For an up event, the entry for its key code
                    // is removed as it is read, so a later down/up pair starts fresh.
                    if (event.action == 1) {
                        val idx = ud.indexOfKey(event.keyCode)
                        if (idx >= 0) {
                            foundPrev = ud.valueAt(idx) as WeakReference<*>
                            ud.removeAt(idx)
                        }
                    }

                    if (foundPrev == null) {
                        foundPrev = ud.get(event.keyCode) as WeakReference<*>?
                    }

                    if (foundPrev != null) {
                        val prevView = foundPrev.get() as View?
                        if (prevView != null && prevView.isAttachedToWindow) {
                            val unhandledKeyListeners = prevView.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (unhandledKeyListeners != null) {
                                val last = unhandledKeyListeners.size - 1
                                if (last >= 0) {
                                    unhandledKeyListeners[last]!!
                                    throw ClassCastException()
                                }
                            }
                        }
                        // Once a view is recorded for this key code, the event is reported as
                        // consumed, even if that view has been collected or detached.
                        return true
                    }
                }
            }

            return false
        }

        @JvmStatic
        fun drawGraphicsLayer(drawScope: j1.d_2, layer: k1.b_2) {
            val canvas = drawScope.Z().u()
            val parentLayer = drawScope.Z().c as k1.b_2?
            val impl = layer.a
            if (!layer.s) {
                layer.a()
                // When impl.n() is false, layer.a.y is retried with the layer's b, c and e values.
                // Any throwable from it is swallowed so that drawing proceeds.
                if (!impl.n()) {
                    try {
                        layer.a.y(layer.b, layer.c, layer, layer.e)
                    } catch (e: Throwable) {
                    }
                }
                // A positive impl.K() wraps the whole draw in canvas.r() and canvas.g(), which are
                // paired at the end.
                val hasShadow = impl.K() > 0.0f
                if (hasShadow) {
                    canvas.r()
                }
                val nativeCanvas = c_2.a(canvas)
                val hardwareAccelerated = nativeCanvas.isHardwareAccelerated
                if (!hardwareAccelerated) {
                    val topLeft = layer.t
                    // layer.t and layer.u pack two ints into one long, with the high 32 bits first
                    // and the low 32 bits second. For t = (10 shl 32) or 20 and u = (100 shl 32)
                    // or 50, the rectangle is left 10, top 20, right 110, bottom 70.
                    val left = (topLeft shr 32).toInt().toFloat()
                    val top = (topLeft and 0xffffffffL).toInt().toFloat()
                    val size = layer.u
                    val right = (size shr 32).toInt() + left
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val alpha = impl.a()
                    val colorFilter = impl.j()
                    val blendMode = impl.M()
                    // A plain save is enough only with full alpha, blend mode 3, no color filter
                    // and impl.i() not equal to 1. Any other combination needs an offscreen layer
                    // whose paint carries those settings.
                    if (!(alpha < 1.0f) && blendMode == 3 && colorFilter == null && impl.i() != 1) {
                        nativeCanvas.save()
                    } else {
                        // The paint is created once per layer and kept in layer.p, so repeated
                        // software draws reuse it.
                        var paint = layer.p
                        if (paint == null) {
                            paint = n_2.g()
                            layer.p = paint
                        }
                        paint.c(alpha)
                        paint.d(blendMode)
                        paint.f(colorFilter)
                        nativeCanvas.saveLayer(left, top, right, bottom, paint.b as Paint)
                    }
                    nativeCanvas.translate(left, top)
                    nativeCanvas.concat(impl.I())
                }
                // Clipping to the outline happens only on a software canvas, and only when
                // layer.w_3 is set. The saved state from canvas.f() is released by the canvas.p()
                // near the end.
                val clip = !hardwareAccelerated && layer.w_3
                if (clip) {
                    canvas.f()
                    val outline = layer.d()
                    if (outline is d0_2) {
                        p_2.a(canvas, outline.a)
                    } else if (outline is e0_2) {
                        // The path is cached in layer.m_3 and rewound on reuse rather than
                        // reallocated each frame.
                        var path = layer.m_3
                        if (path != null) {
                            path.a.rewind()
                        } else {
                            path = h1.k_2.a()
                            layer.m_3 = path
                        }
                        h1.i_2.a(path, outline.a)
                        canvas.i(path)
                    } else {
                        if (outline !is c0_2) {
                            // An outline that is none of the three handled kinds stops drawing
                            // with a5.c_2.
                            throw a5.c_2()
                        }
                        canvas.i(outline.a)
                    }
                }
                if (parentLayer != null) {
                    // The tracker holds its first child in slot b. When a second child arrives, it
                    // moves to the j0 set in d and b is cleared. The message text states this may
                    // happen only while tracker.a is true.
                    val tracker = parentLayer.r
                    if (!tracker.a) {
                        z_2.a("Only add dependencies during a tracking")
                    }
                    val dependencies = tracker.d as j0?
                    if (dependencies != null) {
                        dependencies.a(layer)
                    } else if (tracker.b as k1.b_2? != null) {
                        s0_2.a
                        val newDependencies = j0()
                        val existing = (tracker.b as k1.b_2?)!!
                        newDependencies.a(existing)
                        newDependencies.a(layer)
                        tracker.d = newDependencies
                        tracker.b = null
                    } else {
                        tracker.b = layer
                    }
                    // layer.q is incremented only when the layer was absent from the previous
                    // pass's record: not in set e, or, without a set, not the single entry c. A
                    // match in c clears c instead.
                    val oldDependencies = tracker.e as j0?
                    val isNew: Boolean
                    if (oldDependencies != null) {
                        isNew = !oldDependencies.k(layer)
                    } else if (tracker.c as k1.b_2? !== layer) {
                        isNew = true
                    } else {
                        tracker.c = null
                        isNew = false
                    }
                    if (isNew) {
                        layer.q++
                    }
                }
                if (!c_2.a(canvas).isHardwareAccelerated) {
                    // The shared draw context is temporarily switched to the layer's density,
                    // layout direction, canvas, size and current layer. The finally block restores
                    // all five, so an exception from layer.c cannot leave the context pointing at
                    // this layer.
                    var canvasDrawScope = layer.o
                    if (canvasDrawScope == null) {
                        canvasDrawScope = j1.b_2()
                        layer.o = canvasDrawScope
                    }
                    val drawContext: g0_2 = canvasDrawScope.b
                    val density = layer.b
                    val layoutDirection = layer.c
                    val layerSize = w.a_2.h(layer.u)
                    val drawParams = (drawContext.d as j1.b_2).a
                    val prevDensity = drawParams.a
                    val prevLayoutDirection = drawParams.b
                    val prevCanvas = drawContext.u()
                    val prevSize = drawContext.w()
                    val prevLayer = drawContext.c as k1.b_2?
                    drawContext.H(density)
                    drawContext.I(layoutDirection)
                    drawContext.G(canvas)
                    drawContext.J(layerSize)
                    drawContext.c = layer
                    canvas.f()
                    try {
                        layer.c(canvasDrawScope)
                    } finally {
                        canvas.p()
                        drawContext.H(prevDensity)
                        drawContext.I(prevLayoutDirection)
                        drawContext.G(prevCanvas)
                        drawContext.J(prevSize)
                        drawContext.c = prevLayer
                    }
                } else {
                    // On a hardware-accelerated canvas, impl.l does the drawing and none of the
                    // context switching above is needed.
                    impl.l(canvas)
                }
                if (clip) {
                    canvas.p()
                }
                if (hasShadow) {
                    canvas.g()
                }
                if (!hardwareAccelerated) {
                    nativeCanvas.restore()
                }
            }
        }

        @JvmStatic
        fun collectSemanticsTree(node: h2.n_2, depth: Int, visitor: g2.h_2) {
            val queue = q0.e_2(arrayOfNulls<h2.n_2>(16))
            var children = node.i(false, false)

            while (true) {
                queue.d(queue.c, children)
                while (true) {
                    val size = queue.c
                    if (size == 0) {
                        return
                    }
                    val child = queue.l(size - 1) as h2.n_2
                    val isRemoved = q_2.e(child)
                    val config = child.d
                    val props = config.a

                    if (!isRemoved && !props.c(s_2.i)) {
                        val layoutCoord = child.d()
                            ?: throw p4.a_2.f("Expected semantics node to have a coordinator.")

                        val rect = va.i_2.I(e1_2.f(layoutCoord))

                        // Zero-width or zero-height rectangles fail this check. For example, (0,
                        // 0, 0, 40) skips the node and all its descendants.
                        if (rect.a < rect.c && rect.b < rect.d) {
                            val scrollAction = props.g(h2.i_2.e) as aa.e_2?
                            val scrollRange = props.g(s_2.u) as h2.h_2?

                            if (scrollAction != null && scrollRange != null &&
                                ((scrollRange.b as aa.a_2).invoke() as Number).toFloat() > 0.0f
                            ) {
                                val childDepth = depth + 1
                                visitor.invoke(g2.i_2(child, childDepth, rect, layoutCoord))
                                collectSemanticsTree(child, childDepth, visitor)
                                // The subtree below a reported scrollable node is covered by the
                                // recursive call, so its children are not pushed onto this stack.
                                continue
                            }
                            children = child.i(false, false)
                            break
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun isHitWithinBounds(selector: k0_2, fromRoot: Boolean): Boolean {
            val layoutState: x0_2 = selector.d ?: return false
            val coordinates = layoutState.c() ?: return false
            val relativeRect = ja.n_2.O(coordinates)
            val point = selector.i(fromRoot)

            val x = g1.b_2.d(point)
            if (relativeRect.a <= x && x <= relativeRect.c) {
                val y = g1.b_2.e(point)
                if (relativeRect.b <= y && y <= relativeRect.d) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun checkStorageAvailability(parentPath: String?, fileNotFoundException: FileNotFoundException): Exception {
            var userAvailable = false
            try {
                val systemPropertiesCls = Class.forName("android.os.SystemProperties")
                val getMethod = systemPropertiesCls.getMethod("get", String::class.java, String::class.java)
                var userId = 0
                try {
                    val parcel = Parcel.obtain()
                    android.os.Process.myUserHandle().writeToParcel(parcel, 0)
                    parcel.setDataPosition(0)
                    userId = parcel.readInt()
                } catch (ignored: Throwable) {
                }
                val availableProp = getMethod.invoke(null, "sys.user.$userId.ce_available", "false") as String
                userAvailable = availableProp == "true"
            } catch (throwable: Throwable) {
                addSuppressed(fileNotFoundException, throwable)
            }
            if (!userAvailable && parentPath != null) {
                // Probe whether the parent directory is writable
                val file = File(parentPath, "siblingTestFile.txt")
                // Any leftover probe file is removed first, and the finally removes the new one. A
                // createNewFile that merely returns false is treated like success.
                if (file.exists()) {
                    file.delete()
                }

                try {
                    file.createNewFile()
                } catch (exception: IOException) {
                    return t3.e0_2(fileNotFoundException)
                } finally {
                    file.delete()
                }
            }
            return fileNotFoundException
        }

        @JvmStatic
        fun PredictiveBackHandler(enabled: Boolean, onBack: aa.e_2, composer: o0.r_2, changed: Int) {
            composer.Z(-642000585)
            // Two bits per parameter: 4 or 2 for enabled, and 32 or 16 for onBack, meaning changed
            // or unchanged. Bits the caller already set in changed are trusted instead of being
            // compared again.
            var dirty = if ((changed and 6) == 0) (if (composer.g(enabled)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onBack)) 32 else 16)
            }
            // The masked value equals 18 only when both parameters report unchanged (2 and 16) and
            // bit 1 is clear. That is the only case in which composer.P may skip the body.
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                var owner: Any? = composer.j(n4.a_2.a) as m4.d_2?
                if (owner == null) {
                    composer.X(950836184)
                    var view: View? = composer.j(h1_2.f) as View
                    // Climbs parents until it finds a view tagged with a dispatcher owner, or runs
                    // out of View parents.
                    while (true) {
                        if (view != null) {
                            val tag = view.getTag(R.id.view_tree_navigation_event_dispatcher_owner)
                            val dispatcherOwner = if (tag is m4.d_2) tag else null
                            if (dispatcherOwner == null) {
                                val parent = r1.c_2.B(view)
                                view = if (parent is View) parent else null
                                continue
                            }
                            owner = dispatcherOwner
                        } else {
                            owner = null
                        }
                        composer.q(false)
                        break
                    }
                } else {
                    composer.X(950834231)
                    composer.q(false)
                }
                if (owner == null) {
                    composer.X(1512740606)
                    owner = composer.j(c.g_2.a) as b.m0_2?
                    if (owner == null) {
                        composer.X(1208426157)
                        var view: View? = composer.j(h1_2.f) as View
                        while (true) {
                            if (view == null) {
                                owner = null
                                break
                            }
                            val tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
                            val backPressedOwner = if (tag is b.m0_2) tag else null
                            if (backPressedOwner != null) {
                                owner = backPressedOwner
                                break
                            }
                            val parent = r1.c_2.B(view)
                            view = if (parent is View) parent else null
                        }
                    } else {
                        composer.X(1208423708)
                    }
                    composer.q(false)
                    if (owner == null) {
                        composer.X(1208428160)
                        var context: Context? = composer.j(h1_2.b) as Context
                        while (true) {
                            // Unwraps base contexts until one is a b.m0_2 or a context that is not
                            // a wrapper is reached. The latter yields null.
                            if (context is ContextWrapper) {
                                if (context !is b.m0_2) {
                                    context = context.baseContext
                                    continue
                                }
                            } else {
                                context = null
                            }
                            owner = context as b.m0_2?
                            break
                        }
                    } else {
                        composer.X(1208423789)
                    }
                    composer.q(false)
                } else {
                    composer.X(1512737723)
                }
                composer.q(false)
                if (owner == null) {
                    throw IllegalStateException("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.")
                }
                val ownerChanged = composer.f(owner)
                var handlerState = composer.M()
                val empty = o0.l_2.a
                if (ownerChanged || handlerState === empty) {
                    val navigationOwner = owner as? m4.d_2
                    val backPressedOwner = owner as? b.m0_2
                    handlerState = d.b_2(
                        navigationOwner?.navigationEventDispatcher,
                        backPressedOwner?.onBackPressedDispatcher
                    )
                    composer.i0(handlerState)
                }
                val backHandler = handlerState as d.b_2
                var scopeState = composer.M()
                if (scopeState === empty) {
                    scopeState = y_2.l(composer)
                    composer.i0(scopeState)
                }
                val coroutineScope = scopeState as ma.a0_2
                val compositeKey = composer.T
                val callbackChanged = composer.f(backHandler) or composer.e(compositeKey)
                var callbackState = composer.M()
                if (callbackChanged || callbackState === empty) {
                    // The callback is tied to the composite key as well as the handler, so two
                    // handlers at different call sites never share one.
                    callbackState = c.e_2(coroutineScope, c.i_2(owner, compositeKey))
                    composer.i0(callbackState)
                }
                val callback = callbackState as c.e_2
                composer.X(-348514256)
                val updateChanged = composer.h(callback) or composer.h(onBack)
                var updateEffect = composer.M()
                if (updateChanged || updateEffect === empty) {
                    updateEffect = bb.l_2(1, callback, onBack)
                    composer.i0(updateEffect)
                }
                y_2.g(updateEffect as aa.a_2, composer)
                // Only the enabled bits are forwarded. A value of 4 means enabled changed, which
                // forces the enable effect to be rebuilt.
                val enabledDirty = dirty and 0xe
                val enabledChanged = composer.h(callback) or (enabledDirty == 4)
                var enabledEffect = composer.M()
                if (enabledChanged || enabledEffect === empty) {
                    enabledEffect = c.j_2(callback, enabled)
                    composer.i0(enabledEffect)
                }
                b0_2.d(enabled, callback, null, enabledEffect as aa.c_2, composer, enabledDirty)
                val disposeChanged = composer.h(backHandler) or composer.h(callback)
                var disposeEffect = composer.M()
                if (disposeChanged || disposeEffect === empty) {
                    disposeEffect = c.k_2(0, backHandler, callback)
                    composer.i0(disposeEffect)
                }
                y_2.d(backHandler, callback, disposeEffect as aa.c_2, composer)
                composer.q(false)
            } else {
                composer.S()
            }
            // The restart lambda re-invokes this function with the original arguments and change
            // flags when the scope is invalidated.
            val scope = composer.s()
            if (scope != null) {
                scope.d = c.l_2(enabled, onBack, changed)
            }
        }

        @JvmStatic
        fun ProgressPanel(
            progress: Float,
            percent: Int,
            title: String?,
            logs: String,
            modifier: a1.r_2?,
            composer: o0.r_2,
            changed: Int,
            defaults: Int
        ) {
            composer.Z(31624829)
            var dirty = (if (composer.c(progress)) 4 else 2) or changed or (if (composer.d(percent)) 32 else 16) or
                (if (composer.f(title)) 256 else 128) or (if (composer.f(logs)) 2048 else 1024)
            val modifierDefault = defaults and 0x10
            var resolvedModifier: a1.r_2?
            if (modifierDefault != 0) {
                dirty = dirty or 0x6000
                resolvedModifier = modifier
            } else if ((changed and 0x6000) == 0) {
                resolvedModifier = modifier
                dirty = dirty or (if (composer.f(modifier)) 16384 else 8192)
            } else {
                resolvedModifier = modifier
            }
            // 0x2493 masks bit 1 plus the unchanged bit of each of the five parameters. 9362 is
            // 2+16+128+1024+8192, so the body is skipped only when nothing changed and the
            // composer allows skipping.
            if ((dirty and 0x2493) == 9362 && composer.B()) {
                composer.S()
            } else {
                val modifierCompanion = o_2.a
                if (modifierDefault != 0) {
                    resolvedModifier = modifierCompanion
                }
                val glowRadius = 2.0f
                val transition = p.e_2.m("shimmer", composer)
                val tween = p.e_2.o(1000, 0, p.w_2.c, 2)
                // The animated value labeled "offset" targets 2000 with a 1000 ms tween on the
                // "shimmer" transition. Because it is read here, recomposition follows every
                // animation frame.
                val shimmerOffset = p.e_2.f(transition, 2000.0f, p.b0_2(tween, 1, 0), "offset", composer, 29112)
                composer.X(1836777159)
                var paintState = composer.M()
                val empty = o0.l_2.a
                // The blur paint is built once per slot, with anti-aliasing and an 18-pixel normal
                // blur, and reused on later recompositions.
                if (paintState === empty) {
                    val paint = Paint()
                    paintState = paint
                    paint.isAntiAlias = true
                    paint.maskFilter = BlurMaskFilter(18.0f, BlurMaskFilter.Blur.NORMAL)
                    composer.i0(paintState)
                }
                val glowPaint = paintState as Paint
                composer.q(false)
                val spacing = 8.0f
                val columnModifier = androidx.compose.foundation.layout.a_2.h(resolvedModifier, spacing)
                val columnPolicy = v.t_2.a(v.j_2.c, a1.d_2.m, composer, 0)
                val columnHash = java.lang.Long.hashCode(composer.T)
                val columnLocals = composer.l()
                val materializedColumn = a1.a_2.c(columnModifier, composer)
                val nodeFactory = z1.i_2.b
                // Node emission sequence: start the node; create it through the factory when
                // inserting, otherwise reuse it. Then set the measure policy and locals, set the
                // composite hash only if inserting or if it differs, and finally set the modifier.
                // The closing composer.q(true) ends the node.
                composer.b0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.l0()
                }
                val setMeasurePolicy = z1.i_2.e
                y_2.y(setMeasurePolicy, columnPolicy, composer)
                val setLocals = z1.i_2.d
                y_2.y(setLocals, columnLocals, composer)
                val setCompositeHash = z1.i_2.f
                if (composer.S || composer.M() != columnHash) {
                    g5.a_2.s(columnHash, composer, columnHash, setCompositeHash)
                }
                val setModifier = z1.i_2.c
                y_2.y(setModifier, materializedColumn, composer)
                val titleColor = n_2.d(4287531950L)
                val fontFamily = v8.e_2.a
                // (dirty shr 6 and 0xe) moves title's change bits from positions 7 to 9 down to
                // positions 1 to 3, which is where the text call expects its first argument's
                // bits.
                l0.q1_2.b(
                    title, null, titleColor, w.l_2.f(8), null, fontFamily, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, (dirty shr 6 and 0xe) or 0xd80, 0, 130994
                )
                val centerVertically = a1.d_2.k
                val rowPolicy = m0_2.a(v.j_2.a, centerVertically, composer, 48)
                val rowHash = java.lang.Long.hashCode(composer.T)
                val rowLocals = composer.l()
                val materializedRow = a1.a_2.c(modifierCompanion, composer)
                composer.b0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.l0()
                }
                y_2.y(setMeasurePolicy, rowPolicy, composer)
                y_2.y(setLocals, rowLocals, composer)
                if (composer.S || composer.M() != rowHash) {
                    g5.a_2.s(rowHash, composer, rowHash, setCompositeHash)
                }
                y_2.y(setModifier, materializedRow, composer)
                l0.q1_2.b(
                    "$percent%", null, n_2.d(4287531950L), w.l_2.f(8), null, fontFamily, 0L, null, 0L, 0, false, 0, 0,
                    k2.m0_2(0L, 0L, null, null, 0L, 0, 0L, k2.x_2(), 16252927), composer, 3456, 0, 65458
                )
                v.c_2.b(androidx.compose.foundation.layout.c_2.i(modifierCompanion, spacing), composer)
                val barModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f), 10.0f
                    ), 0.0f, 4.0f, 0.0f, 13
                )
                composer.X(-1732090378)
                // The draw lambda is rebuilt when the shimmer value, the progress bits (4 means
                // changed) or the paint change. A new progress value therefore always yields a new
                // lambda.
                val drawChanged = composer.f(shimmerOffset) or ((dirty and 0xe) == 4) or composer.h(glowPaint)
                var drawState = composer.M()
                if (drawChanged || drawState === empty) {
                    drawState = t8.u_2(glowRadius, progress, shimmerOffset, glowPaint)
                    composer.i0(drawState)
                }
                val onDraw = drawState as aa.c_2
                composer.q(false)
                com.google.common.reflect.v_2.b(6, barModifier, onDraw, composer)
                composer.q(true)
                // The log line uses the same base color as the title, at 0.6 alpha. Its change
                // bits come from dirty shifted right by 9.
                l0.q1_2.b(
                    logs, null, h1.r_2.b(0.6f, n_2.d(4287531950L)), w.l_2.f(7), null, fontFamily, 0L, null, 0L, 0,
                    false, 1, 0, null, composer, (dirty shr 9 and 0xe) or 0xd80, 3072, 122802
                )
                composer.q(true)
            }
            val scope = composer.s()
            if (scope != null) {
                // resolvedModifier is what gets captured. When the default was applied, the
                // restart call passes o_2.a again with the same defaults flags.
                scope.d = t8.v_2(progress, percent, title, logs, resolvedModifier, changed, defaults)
            }
        }

        @JvmStatic
        fun SelectionHandle(isStartHandle: Boolean, direction: v2.j_2, manager: k0_2, composer: o0.r_2, changed: Int) {
            composer.Z(-1344558920)
            var dirty = if ((changed and 6) == 0) (if (composer.g(isStartHandle)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(direction)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(manager)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.S()
            } else {
                val startDirty = dirty and 0xe
                val observerChanged = (startDirty == 4) or composer.f(manager)
                var observerState = composer.M()
                val empty = o0.l_2.a
                if (observerChanged || observerState === empty) {
                    observerState = g0.j0(manager, isStartHandle)
                    composer.i0(observerState)
                }
                val dragObserver = observerState as c0.e1_2
                val positionChanged = composer.h(manager) or (startDirty == 4)
                var positionState = composer.M()
                if (positionChanged || positionState === empty) {
                    positionState = l0_2(manager, isStartHandle)
                    composer.i0(positionState)
                }
                val positionProvider = positionState as g0.k_2
                val handlesCrossed = k2.l0_2.f(manager.j().b)
                val inputChanged = composer.h(dragObserver)
                var inputState = composer.M()
                if (inputChanged || inputState === empty) {
                    inputState = k1_2(dragObserver, null, 12)
                    composer.i0(inputState)
                }
                val pointerInput = inputState as aa.e_2
                // dirty shl 3 and 0x3f0 moves the isStartHandle and direction bits, originally
                // 0x7e, up by one parameter slot. This matches their second and third positions in
                // the b0_2.j call.
                b0_2.j(
                    positionProvider, isStartHandle, direction, handlesCrossed, 0L,
                    t1.c0_2.a(o_2.a, dragObserver, pointerInput), composer, dirty shl 3 and 0x3f0
                )
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = g0.f_2(isStartHandle, direction, manager, changed)
            }
        }

        @JvmStatic
        fun addSuppressed(throwable: Throwable, exception: Throwable) {
            if (throwable !== exception) {
                val sdkVersion = w9.a_2.a
                if (sdkVersion == null || sdkVersion >= 19) {
                    throwable.addSuppressed(exception)
                    return
                }
                val addSuppressedMethod = v9.a_2.a
                addSuppressedMethod?.invoke(throwable, exception)
            }
        }

        @JvmStatic
        fun asListenableFuture(deferred: ma.h0): b3.k_2 {
            val completer = b3.i_2()
            completer.c = b3.l_2()
            val future = b3.k_2(completer)
            completer.b = future
            completer.a = p4.a_2::class.java
            try {
                deferred.f(a2.e1_2(24, completer, deferred))
                // The completer's a field holds the p4.a_2 class only until registration succeeds.
                // After that it holds this text.
                completer.a = "Deferred.asListenableFuture"
                return future
            } catch (e: Exception) {
                future.b.k(e)
                return future
            }
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return b0_2.T("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException(StringBuilder(26).append("negative size: ").append(size).toString())
            }
            return b0_2.T("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        fun buildReadOnly(builder: p9.c_2): p9.c_2 {
            builder.l()
            builder.c = true
            if (builder.b > 0) {
                return builder
            }
            return p9.c_2.d
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, template: String, arg: Any?) {
            if (!expression) {
                throw IllegalArgumentException(b0_2.T(template, arg))
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, template: String, arg1: Any?, arg2: Any?) {
            if (!expression) {
                throw IllegalArgumentException(b0_2.T(template, arg1, arg2))
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    val sizeMessage = StringBuilder(26).append("negative size: ").append(size).toString()
                    throw IllegalArgumentException(sizeMessage)
                }
                message = b0_2.T("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = b0_2.T("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            b0_2.T("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun collectAsStateWithLifecycle(flow: pa.i1_2, composer: o0.r_2): o0.c1_2 {
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            val lifecycleOwner = composer.j(d4.i_2.a_4) as androidx.lifecycle.x_2
            val minActiveState = androidx.lifecycle.p_2.STARTED
            val initialValue = flow.value
            val lifecycle = lifecycleOwner.lifecycle
            keys[1] = lifecycle
            keys[2] = minActiveState
            val coroutineContext = r9.i_2.a
            keys[3] = coroutineContext
            val producerChanged = composer.h(lifecycle) or composer.d(minActiveState.ordinal) or
                composer.h(coroutineContext) or composer.h(flow)
            var producerState = composer.M()
            val empty = o0.l_2.a
            if (producerChanged || producerState === empty) {
                val newProducer = c0.p_2(lifecycle, minActiveState, coroutineContext, flow, null, 2)
                composer.i0(newProducer)
                producerState = newProducer
            }
            val producer = producerState as aa.e_2
            var resultState = composer.M()
            if (resultState === empty) {
                resultState = y_2.t(initialValue)
                composer.i0(resultState)
            }
            val result = resultState as o0.c1_2
            val keysCopy = Arrays.copyOf(keys, 4)
            val launchChanged = composer.h(producer)
            var launchState = composer.M()
            if (launchChanged || launchState === empty) {
                launchState = r2_2(producer, result, null, 2)
                composer.i0(launchState)
            }
            val launchBlock = launchState as aa.e_2
            val parentContext = composer.applyCoroutineContext
            val effectKeys = Arrays.copyOf(keysCopy, keysCopy.size)
            var keysChanged = false
            for (key in effectKeys) {
                keysChanged = keysChanged or composer.f(key)
            }
            val effectState = composer.M()
            // When no key changed and an effect already occupies the slot, the running effect is
            // kept and the same state is returned.
            if (!keysChanged && effectState !== empty) {
                return result
            }
            composer.i0(v0_2(parentContext, launchBlock))
            return result
        }

        @JvmStatic
        fun addComposableDestination(builder: i4.p_2, route: String, content: w0.d_2) {
            val navigatorProvider = builder.g
            val navigator = navigatorProvider.b(ja.n_2.z(j4.i_2::class.java)) as j4.i_2
            val destinationBuilder = j4.j_2(navigator, route, content)
            val deepLinks = o9.u_2.a
            if (deepLinks.hasNext()) {
                deepLinks.next()!!
                throw ClassCastException()
            }
            while (deepLinks.hasNext()) {
                val deepLink = deepLinks.next() as i4.l_2
                (destinationBuilder.f as ArrayList<Any?>).add(deepLink)
            }
            builder.i.add(destinationBuilder.a())
        }

        @JvmStatic
        fun convertToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: g6.g_2,
            scale: g6.f_2,
            allowInexactSize: Boolean
        ): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config == (if (config != null && !ca.a_2.G(config)) config else Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    // Comparing with g6.g_2.c means the target dimensions become the bitmap's own.
                    // Otherwise they come from j6.e_2.d applied to the requested size and scale.
                    val original = g6.g_2.c
                    if (v4.h_2.a(
                            width, height,
                            if (size == original) bitmap.width else j6.e_2.d(size.a, scale),
                            if (size == original) bitmap.height else j6.e_2.d(size.b, scale),
                            scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            // mutate() keeps the bounds change below from affecting other drawables that share the
            // same constant state.
            val mutable = drawable.mutate()
            j6.e_2.a
            val isBitmapDrawable = mutable is BitmapDrawable
            val widthSource = if (isBitmapDrawable) mutable as BitmapDrawable else null
            var srcWidth = widthSource?.bitmap?.width ?: mutable.intrinsicWidth
            // Drawables without an intrinsic size report -1, and any value of 0 or below falls
            // back to 512 pixels.
            if (srcWidth <= 0) {
                srcWidth = 512
            }
            val heightSource = if (isBitmapDrawable) mutable as BitmapDrawable else null
            var srcHeight = heightSource?.bitmap?.height ?: mutable.intrinsicHeight
            if (srcHeight <= 0) {
                srcHeight = 512
            }
            val original = g6.g_2.c
            val multiplier = v4.h_2.a(
                srcWidth, srcHeight,
                if (size == original) srcWidth else j6.e_2.d(size.a, scale),
                if (size == original) srcHeight else j6.e_2.d(size.b, scale),
                scale
            )
            // Source dimensions times the multiplier, passed through ca.a_2.O. For example, a 100
            // by 50 source with a multiplier of 2.0 yields a bitmap of ca.a_2.O(200.0) by
            // ca.a_2.O(100.0).
            val bitmapWidth = ca.a_2.O(srcWidth * multiplier)
            val bitmapHeight = ca.a_2.O(multiplier * srcHeight)
            val bitmap = Bitmap.createBitmap(
                bitmapWidth, bitmapHeight,
                if (config == null || ca.a_2.G(config)) Bitmap.Config.ARGB_8888 else config
            )
            val bounds = mutable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            // The original bounds are saved first and restored after drawing, so callers still
            // holding the drawable see its old bounds.
            mutable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutable.draw(Canvas(bitmap))
            mutable.setBounds(left, top, right, bottom)
            return bitmap
        }
    }

    /**
     * Returns the previous boundary only if another boundary exists before it. With boundaries at
     * 0, 5 and 10: d(7) gives 5, because 0 precedes 5. d(3) gives -1, because nothing precedes 0.
     */
    override fun d(offset: Int): Int {
        val b = previousBoundary(offset)
        if (b == -1) return -1
        if (previousBoundary(b) == -1) return -1
        return b
    }

    /**
     * Mirror of d. With boundaries at 0, 5 and 10, e(3) gives 5 because 10 follows it. e(7) gives
     * -1 because nothing follows 10.
     */
    override fun e(offset: Int): Int {
        val b = nextBoundary(offset)
        if (b == -1) return -1
        if (nextBoundary(b) == -1) return -1
        return b
    }

    override fun f(offset: Int): Int {
        return nextBoundary(offset)
    }

    override fun g(offset: Int): Int {
        return previousBoundary(offset)
    }

    /**
     * Decoding may throw e0_2; that exception is declared so Java callers must handle it.
     */
    @Throws(androidx.datastore.preferences.protobuf.e0_2::class)
    abstract fun decodeUtf8(bytes: ByteArray, offset: Int, length: Int): String

    /**
     * Subclasses write the encoded form of str into bytes within the given offset and length, and
     * return an Int.
     */
    abstract fun encodeUtf8(str: String, bytes: ByteArray, offset: Int, length: Int): Int

    abstract fun previousBoundary(offset: Int): Int

    abstract fun nextBoundary(offset: Int): Int

    /**
     * Compare-and-set hooks used on r5 future objects. casListeners, casValue and casWaiters
     * return true only when the field held expect and was replaced by update.
     */
    abstract fun putNext(waiter: r5.g_2?, next: r5.g_2?)

    abstract fun putThread(waiter: r5.g_2?, thread: Thread?)

    abstract fun casListeners(future: r5.h_2?, expect: r5.c_2?, update: r5.c_2?): Boolean

    abstract fun casValue(future: r5.h_2?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: r5.h_2?, expect: r5.g_2?, update: r5.g_2?): Boolean
}
