/*
 * Filters and sorts a category's items for the search screen. Each call reads the current query
 * and sort order from the two Compose states, so calling it again after a change sees the latest
 * values. Matching uses a case-insensitive contains on the item's title, so an empty query keeps
 * every item.
 */
package com.jaltevia.gfx;

import com.jaltevia.gfx.network.PreparationInfoResponse;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.MutableState;
import app.ui.HistorySorter;
import app.ui.SortOrder;

/** A category's items that the search keeps, in the order chosen: StateActionRunner's kind 5. */
public final class SkinFilterAction implements kotlin.jvm.functions.Function0<Object> {
    public final MutableState queryState;
    public final MutableState sortState;
    public final List items;

    public SkinFilterAction(List items, MutableState queryState, MutableState sortState) {
        this.items = items;
        this.queryState = queryState;
        this.sortState = sortState;
    }

    @Override
    public final Object invoke() {
        // Keeps items whose title contains the query (ignoring case), then sorts them
        // Results go into a new list, so the items list is left unchanged.
        ArrayList filtered = new ArrayList<>();
        for (Object item : items) {
            // Every item must be an IndexedValue of a PreparationInfoResponse, or the cast
            // throws.
            if (kotlin.text.StringsKt.contains(((PreparationInfoResponse) ((kotlin.collections.IndexedValue) item).getValue()).getTitle(), (String) queryState.getValue(), true)) {
                filtered.add(item);
            }
        }
        HistorySorter sorter;
        // Only ordinals 0 and 1 are handled. Any other sort order throws
        // NoWhenBranchMatchedException.
        switch (((SortOrder) sortState.getValue()).ordinal()) {
            case 0: {
                sorter = new HistorySorter(4);
                break;
            }
            case 1: {
                sorter = new HistorySorter(3);
                break;
            }
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        // sortedWith is stable and returns a new list, so items that the sorter ranks equal keep
        // their filtered order.
        return kotlin.collections.CollectionsKt.sortedWith(filtered, sorter);
    }
}
