/*
 * Adapts a Function0 so that invoke runs the wrapped action and returns Unit, discarding the
 * action's own result.
 */
package app.inject.ui;

import app.functions.Function0;

import app.lang.Unit;

public final class RepeatingInvoker implements Function0 {
    /**
     * mode only chooses a switch branch. Every branch, including default for values outside 0 to
     * 15, runs action and returns Unit, so all modes behave the same.
     */
    public final int mode;
    public final Function0 action;

    /**
     * A null action is accepted here; it fails with NullPointerException only when invoke is first
     * called.
     */
    public RepeatingInvoker(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The action runs on the caller's thread. Any exception it throws propagates, and Unit is
        // returned only when it completes normally.
        switch (mode) {
            case 0: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
