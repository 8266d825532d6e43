/*
 * Packs one of five no-argument actions into a single aa.a_2 object. kind picks the action, and
 * first, second and third hold the objects that action needs. Each branch casts the slots back to
 * its own types, so whoever builds the object must put matching objects in the slots for that
 * kind, or invoke throws ClassCastException. Kinds 0, 3 and 4 update state or call a selection
 * callback and return n9.a0_2.a. Kind 2 merges entries from a tracker with entries found in a slot
 * table. Kind 1 swaps fields on a composer and its writer, then puts them back in finally blocks.
 */
package com.jaltevia.gfx;

import com.jaltevia.gfx.network.OtherSkin;
import com.jaltevia.gfx.network.PreparationInfoResponse;
import com.jaltevia.gfx.network.SkinSript;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.skins.AppInfo;
import o0.b1_2;
import o0.c1_2;
import o0.g2_2;
import o0.k2_2;
import o0.t2;

import app.ui.HistorySorter;
import ui.SortOrder;

public final class StateActionRunner implements aa.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Unlike the two typed constructors, this one takes kind last, and the caller chooses the slot
     * contents.
     */
    public StateActionRunner(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 4 keeps shownState in first, the callback in second and the app in third, the slots the
     * kind 4 branch reads.
     */
    public StateActionRunner(aa.c_2 onSelect, AppInfo app, c1_2 shownState) {
        kind = 4;
        second = onSelect;
        third = app;
        first = shownState;
    }

    /**
     * The b1_2 argument is accepted but not stored, so only the composer, the target and the
     * reader reach the kind 1 branch.
     */
    public StateActionRunner(o0.r_2 composer, p0.a_2 target, g2_2 reader, b1_2 ignored) {
        kind = 1;
        first = composer;
        second = target;
        third = reader;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                c1_2 shownState = (c1_2) first;
                c1_2 secondState = (c1_2) second;
                c1_2 thirdState = (c1_2) third;
                // Hides the shown flag and clears both other states to null in one call.
                shownState.setValue(Boolean.FALSE);
                secondState.setValue(null);
                thirdState.setValue(null);
                return n9.a0_2.a;
            }
            case 1: {
                o0.r_2 composer = (o0.r_2) first;
                p0.a_2 target = (p0.a_2) second;
                g2_2 reader = (g2_2) third;
                p0.b_2 writer = composer.M;
                // The target is saved outside every try, so the outermost finally can restore it
                // whichever inner step throws.
                p0.a_2 savedTarget = writer.b;
                // Swaps the composer state in, then restores every saved value on the way out
                try {
                    writer.b = target;
                    g2_2 savedReader = composer.G;
                    int[] savedOffsets = composer.o;
                    m.w_2 savedMap = composer.v;
                    // o and v are cleared while the new reader is installed. The inner finally
                    // restores them together with G, and the outer finally then restores writer.b,
                    // undoing the changes in reverse order.
                    composer.o = null;
                    composer.v = null;
                    try {
                        composer.G = reader;
                        boolean savedFlag = writer.e;
                        try {
                            writer.e = false;
                            throw null;
                        } finally {
                            writer.e = savedFlag;
                        }
                    } finally {
                        composer.G = savedReader;
                        composer.o = savedOffsets;
                        composer.v = savedMap;
                    }
                } finally {
                    writer.b = savedTarget;
                }
            }
            case 2: {
                o0.a_2 anchor = (o0.a_2) first;
                k2_2 slots = (k2_2) second;
                p0.j0 tracker = (p0.j0) third;
                if (anchor != null) {
                    // The argument is the anchor's index from c minus the current t. For example,
                    // t = 3 and index 7 passes 4. Without an anchor this call is skipped and t is
                    // used as it stands.
                    slots.a(slots.c(anchor) - slots.t);
                }
                int current = slots.t;
                Integer key = null;
                List found = w2.a_2.c(slots, null, current, null);
                z0.a_2 entry = (z0.a_2) o9.n_2.z0(found);
                // If o9.n_2.z0 yields nothing from found, key stays null and the tracker is
                // queried with null.
                if (entry != null) {
                    key = entry.a;
                }
                List result = tracker.i(key);
                // The rebuild happens only when a key exists and the tracker returned entries. The
                // list then becomes o9.n_2.o0 of the result, combined with a single new z0.a_2
                // that holds null and the key.
                if (key != null && !result.isEmpty()) {
                    List rest = o9.n_2.o0((Iterable) result);
                    Collection head = (Collection) v6.a_2.O(new z0.a_2(null, key));
                    result = o9.n_2.C0((Iterable) rest, head);
                }
                Collection foundItems = (Collection) found;
                // The found entries are always combined at the end, even when the tracker result
                // was left unchanged.
                return o9.n_2.C0((Iterable) result, foundItems);
            }
            case 3: {
                aa.h_2 onSelect = (aa.h_2) first;
                OtherSkin skin = (OtherSkin) second;
                List scripts = (List) third;
                // Uses only the first script. An empty scripts list throws
                // IndexOutOfBoundsException before onSelect runs.
                onSelect.e(skin.getSc(), skin.getName(), skin.getImage(), skin.getType(), ((SkinSript) scripts.get(0)).getSc());
                return n9.a0_2.a;
            }
            case 4: {
                aa.c_2 onSelect = (aa.c_2) second;
                AppInfo app = (AppInfo) third;
                c1_2 shownState = (c1_2) first;
                // The callback runs before shownState is cleared. If it throws, the state stays
                // shown.
                onSelect.invoke(app);
                shownState.setValue(Boolean.FALSE);
                return n9.a0_2.a;
            }
        }
    }
}
