/*
 * Shared runner that ChoreographerDispatcher posts both to its Handler and to its Choreographer.
 * As a Runnable, it drains the task queue and drops its frame registration when no frame callbacks
 * are waiting. As a frame callback, it cancels its pending Handler post and drains the queue. It
 * then swaps out the frame-callback list and calls each callback in it with the frame time.
 */
package app.compose;

import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameCallbackDispatcher implements Choreographer.FrameCallback, Runnable {
	public final ChoreographerDispatcher owner;

	public FrameCallbackDispatcher(ChoreographerDispatcher choreographerDispatcher) {
		this.owner = choreographerDispatcher;
	}

	@Override
	public final void doFrame(long j) {
		// Once the frame has drained the queue, the pending Handler post would only drain it a
		// second time.
		this.owner.handler.removeCallbacks(this);
		ChoreographerDispatcher.drainQueue(this.owner);
		ChoreographerDispatcher choreographerDispatcher = this.owner;
		ArrayList callbacksToDispatch;
		synchronized (choreographerDispatcher.lock) {
			// run may already have cleared frameScheduled; in that case this frame dispatches
			// nothing.
			if (!choreographerDispatcher.frameScheduled) {
				return;
			}
			choreographerDispatcher.frameScheduled = false;
			// Swap the lists so callbacks posted while dispatching land in the other one.
			ArrayList callbacks = choreographerDispatcher.frameCallbacks;
			ArrayList swap = choreographerDispatcher.swapCallbacks;
			ChoreographerDispatcher choreographerDispatcher2 = this.owner;
			choreographerDispatcher2.frameCallbacks = swap;
			choreographerDispatcher2.swapCallbacks = callbacks;
			callbacksToDispatch = callbacks;
		}
		// Callbacks run outside the lock, over the list that was swapped out, so callbacks posted
		// during this loop go to the other list and wait for a later frame.
		int size = callbacksToDispatch.size();
		for (int i = 0; i < size; i++) {
			Choreographer.FrameCallback callback = (Choreographer.FrameCallback) callbacksToDispatch.get(i);
			callback.doFrame(j);
		}
		// Emptied so the list is clean when the next frame swaps it back in.
		callbacksToDispatch.clear();
	}

	@Override
	public final void run() {
		ChoreographerDispatcher.drainQueue(this.owner);
		ChoreographerDispatcher choreographerDispatcher = this.owner;
		synchronized (choreographerDispatcher.lock) {
			// The frame registration is kept only while frame callbacks are waiting, so doFrame
			// still runs for them.
			if (choreographerDispatcher.frameCallbacks.isEmpty()) {
				choreographerDispatcher.choreographer.removeFrameCallback(this);
				choreographerDispatcher.frameScheduled = false;
			}
		}
	}
}
