/*
 * Orders views for focus traversal by their next-focus-forward links, and sortViews must run
 * before compare is used. sortViews records each view's list position and links each view to its
 * forward target when that target is also in the list. It then maps every view of such a chain to
 * the chain's head. compare puts views of one chain in order around their head, places other
 * chained views at their head's position, and treats two unchained views as equal.
 */
package app.compose;

import android.view.View;
import android.view.ViewGroup;

import collections.IndexMaps;
import collections.MapStorage;
import collections.ObjectHashMap;
import collections.ObjectHashSet;
import collections.ObjectIndexMap;
import collections.SetStorage;

import java.util.ArrayList;
import java.util.Comparator;

public final class ViewOrderComparator implements Comparator {
	public final ObjectHashMap orderMap;
	public final ObjectIndexMap indexMap;
	public final ObjectHashSet focusSet;
	public final ObjectHashMap tempMap;

	public ViewOrderComparator(MultiDispatcher multiDispatcher) {
		long[] emptyGroup = MapStorage.EMPTY_GROUP;
		this.orderMap = new ObjectHashMap();
		int defaultSize = SetStorage.DEFAULT_SIZE;
		this.focusSet = new ObjectHashSet();
		this.tempMap = new ObjectHashMap();
		ObjectIndexMap emptyMap = IndexMaps.EMPTY;
		this.indexMap = new ObjectIndexMap();
	}

	@Override
	public final int compare(Object obj, Object obj2) {
		View view1 = (View) obj;
		View view2 = (View) obj2;
		if (view1 == view2) {
			return 0;
		}
		if (view1 == null) {
			return -1;
		}
		if (view2 == null) {
			return 1;
		}
		ObjectHashMap headMap = this.tempMap;
		View mapToNext = (View) headMap.get(view1);
		View mapToNext2 = (View) headMap.get(view2);
		// Both views have the same head. The head sorts first, then a view with a forward link
		// before one without; e.g. for chain A→B→C, A comes first and B before C because B links
		// onward.
		if (mapToNext == mapToNext2 && mapToNext != null) {
			if (view1 == mapToNext) {
				return -1;
			}
			if (view2 == mapToNext) {
				return 1;
			}
			if (this.orderMap.get(view1) != null) {
				return -1;
			}
			return 1;
		}

		if (mapToNext != null) {
			view1 = mapToNext;
		}
		if (mapToNext2 != null) {
			view2 = mapToNext2;
		}
		// Neither view is in a chain, so they compare equal.
		if (mapToNext == null && mapToNext2 == null) {
			return 0;
		}
		ObjectIndexMap positions = this.indexMap;
		// Chained views stand in for their heads here, so a whole chain sorts at its head's list
		// position; e.g. a chain headed at index 1 sorts before an unchained view at index 3.
		if (positions.getValue(view1) < positions.getValue(view2)) {
			return -1;
		}
		return 1;
	}

	public final void sortViews(ArrayList arrayList, ViewGroup root) {
		int n = arrayList.size();
		for (int i = 0; i < n; i++) {
			// Positions must be recorded first, because compare reads them from indexMap.
			indexMap.putIndex(i, (View) arrayList.get(i));
		}

		// Record explicit next-focus-forward links between views of the list.
		for (int i = arrayList.size() - 1; i >= 0; i--) {
			View view = (View) arrayList.get(i);
			int nextFocusId = view.getNextFocusForwardId();
			// A forward id of 0 or -1 means no link, so no lookup is made.
			View nextFocus = nextFocusId != 0 && nextFocusId != -1 ? PlatformUtils.findNextFocus(view, root, 2) : null;
			// Targets outside the list are ignored, so a chain never leaves the list.
			if (nextFocus != null && indexMap.findKey(nextFocus) >= 0) {
				orderMap.set(view, nextFocus);
				// focusSet marks every view that is some view's target; a view not in it can start
				// a chain.
				focusSet.add(nextFocus);
			}
		}

		// Map every view of a focus chain to the head of that chain.
		ObjectHashMap headMap = this.tempMap;
		for (int i = arrayList.size() - 1; i >= 0; i--) {
			View orderNode = (View) arrayList.get(i);
			// Only chain starts are walked: views that link onward and are no view's target.
			if ((View) orderMap.get(orderNode) != null && !focusSet.contains(orderNode)) {
				View mapTo = orderNode;
				// Maps each view along the chain to mapTo. On reaching a view that already has a
				// different head, it restarts from the start using that older head, and it stops
				// at a view already mapped to the current head. E.g. if B→C→D was walked first
				// with head B, walking A→C remaps A to B and stops at C.
				for (View mapFrom = orderNode; mapFrom != null; mapFrom = (View) orderMap.get(mapFrom)) {
					View head = (View) headMap.get(mapFrom);
					if (head != null) {
						if (head == mapTo) {
							break;
						}
						mapFrom = mapTo;
						mapTo = head;
					}
					headMap.set(mapFrom, mapTo);
				}
			}
		}
	}
}
