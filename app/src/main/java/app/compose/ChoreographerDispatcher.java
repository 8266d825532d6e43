/*
 * Coroutine dispatcher that runs queued tasks either on a Handler's thread or inside a
 * Choreographer frame. dispatch queues a Runnable under lock. When no drain is pending, it posts
 * the shared FrameCallbackDispatcher to the Handler and, if no frame is pending, to the
 * Choreographer, so whichever fires first drains the queue. Both flags and both frame-callback
 * lists are read and written only while holding lock. FrameCallbackDispatcher.doFrame swaps the
 * two lists each frame.
 */
package app.compose;

import android.os.Handler;
import android.view.Choreographer;

import coroutines.TaskDispatcher;
import execution.ExecutionContext;
import lazyinit.LazyValue;
import utilities.ArrayQueue;
import utilities.LazyFactory;

import java.util.ArrayList;

public final class ChoreographerDispatcher extends TaskDispatcher {
	public final Choreographer choreographer;
	public final Handler handler;
	public final Object lock;
	public final ArrayQueue pendingRunnables;

	/**
	 * Set by the first dispatch and cleared only by drainQueue once it finds the queue empty, so
	 * the runner is posted at most once per drain.
	 */
	public boolean dispatchScheduled;
	/**
	 * True while the runner is registered with the Choreographer; doFrame clears it, and so does
	 * run when no frame callbacks are waiting.
	 */
	public boolean frameScheduled;
	/**
	 * Callbacks for the next frame; doFrame swaps this list with swapCallbacks and then runs the
	 * old one.
	 */
	public ArrayList frameCallbacks;
	public ArrayList swapCallbacks;
	public final FrameCallbackDispatcher frameRunner;
	public final FrameClock frameContinuationFactory;

	public static final LazyValue mainDispatcher = LazyFactory.create(MainDispatcherFactory.INSTANCE);
	public static final DispatcherThreadLocal currentDispatcher = new DispatcherThreadLocal(0);

	public ChoreographerDispatcher(Choreographer choreographer, Handler handler) {
		this.choreographer = choreographer;
		this.handler = handler;
		this.lock = new Object();
		this.pendingRunnables = new ArrayQueue();
		this.frameCallbacks = new ArrayList();
		this.swapCallbacks = new ArrayList();
		this.frameRunner = new FrameCallbackDispatcher(this);
		this.frameContinuationFactory = new FrameClock(choreographer, this);
	}

	@Override
	public final void dispatch(ExecutionContext context, Runnable block) {
		synchronized (this.lock) {
			this.pendingRunnables.addLast(block);
			if (!this.dispatchScheduled) {
				this.dispatchScheduled = true;
				// The Handler post lets the queue drain without waiting for the next vsync.
				this.handler.post(this.frameRunner);
				if (!this.frameScheduled) {
					this.frameScheduled = true;
					this.choreographer.postFrameCallback(this.frameRunner);
				}
			}
		}
	}

	// Runs queued tasks until the queue stays empty, then clears the dispatch flag.
	public static final void drainQueue(ChoreographerDispatcher choreographerDispatcher) {
		while (true) {
			Runnable next;
			synchronized (choreographerDispatcher.lock) {
				ArrayQueue queue = choreographerDispatcher.pendingRunnables;
				next = (Runnable) (queue.isEmpty() ? null : queue.removeFirst());
			}
			// Tasks run outside the lock so other threads can keep queuing while one runs; tasks
			// added meanwhile are taken by this inner loop.
			while (next != null) {
				next.run();
				synchronized (choreographerDispatcher.lock) {
					ArrayQueue queue = choreographerDispatcher.pendingRunnables;
					next = (Runnable) (queue.isEmpty() ? null : queue.removeFirst());
				}
			}
			// The final check happens under the lock. A task queued after the last poll made no
			// new post, because dispatchScheduled was still true, so the outer loop must run it
			// here.
			synchronized (choreographerDispatcher.lock) {
				if (choreographerDispatcher.pendingRunnables.isEmpty()) {
					choreographerDispatcher.dispatchScheduled = false;
					return;
				}
			}
		}
	}
}
