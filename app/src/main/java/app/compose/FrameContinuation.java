/*
 * Frame callback that runs block with the frame time in nanoseconds and resumes the suspended task
 * with the block's result, or with a failure result wrapping anything the block throws.
 */
package app.compose;

import android.view.Choreographer;

import callbacks.Callback1;
import coroutines.SuspendedTask;
import results.ResultUtils;

public final class FrameContinuation implements Choreographer.FrameCallback {
	public final SuspendedTask continuation;
	public final Callback1 block;

	public FrameContinuation(SuspendedTask continuation, FrameClock dispatcher, Callback1 block) {
		this.continuation = continuation;
		this.block = block;
	}

	@Override
	public final void doFrame(long frameTimeNanos) {
		Object result;
		try {
			result = this.block.invoke(Long.valueOf(frameTimeNanos));
		} catch (Throwable th) {
			result = ResultUtils.failureOf(th);
		}
		this.continuation.resumeWith(result);
	}
}
