/*
 * When invoked, applies one of three updates to two c1_2 boolean states, chosen by the kind fixed
 * at construction, and then returns n9.a0_2.a. getValue is cast to Boolean, so a state that holds
 * another type makes the cast throw.
 */
package com.jaltevia.gfx;

import o0.c1_2;

public final class ToggleStateAction implements aa.a_2 {
    public final int kind;
    public final c1_2 first;
    public final c1_2 second;

    public ToggleStateAction(c1_2 first, c1_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // kind selects which of the two boolean states is toggled or set
    @Override
    public final Object invoke() {
        int i = kind;
        c1_2 secondState = second;
        c1_2 firstState = first;
        switch (i) {
            // Kind 0 flips the first state and forces the second to true; for example, first false
            // and second false become first true and second true.
            case 0:
                firstState.setValue(Boolean.valueOf(!((Boolean) firstState.getValue()).booleanValue()));
                secondState.setValue(Boolean.TRUE);
                return n9.a0_2.a;
            // Kind 1 clears the first state and flips the second; second true becomes false.
            case 1:
                firstState.setValue(Boolean.FALSE);
                secondState.setValue(Boolean.valueOf(!((Boolean) secondState.getValue()).booleanValue()));
                return n9.a0_2.a;
            // Any other kind, such as 2 or -1, sets both states to true whatever they held.
            default:
                firstState.setValue(Boolean.TRUE);
                secondState.setValue(Boolean.TRUE);
                return n9.a0_2.a;
        }
    }
}
