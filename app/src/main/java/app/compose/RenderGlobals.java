/*
 * Process-wide static state: an object pool, a generation counter starting at 1, an index map, two
 * QueueCallbacks built with 0 and 1, and a frame counter.
 */
package app.compose;

import collections.ObjectHashMap;
import collections.ObjectList;

public abstract class RenderGlobals {
	public static final ObjectList pool = new ObjectList();
	public static int generation = 1;
	public static final ObjectHashMap indexMap = new ObjectHashMap();
	public static final QueueCallback calleeQueueA = new QueueCallback(0);
	public static final QueueCallback calleeQueueB = new QueueCallback(1);
	public static int frameCounter;
}
