/*
 * Wraps a UnaryFunction so it can be passed to code that expects a p8.Consumer. accept is the only
 * entry point, and it runs the stored function on the value it is given. The action tag is stored
 * but does not change what runs.
 */
package app.chat3;

import kotlin.jvm.internal.Intrinsics;

import app.func.UnaryFunction;

/**
 * Adapts a UnaryFunction to p8.Consumer. Every action value, including unlisted ones, forwards obj to
 * tmp0 and discards the result.
 */
public final class FunctionConsumer implements p8.Consumer {
    /**
     * accept switches on this tag, but every branch runs the same two statements. A new tag value
     * therefore needs no new case and behaves like all the others.
     */
    public final int action;
    /**
     * This is the function that receives each accepted value. It is final and set only in the
     * constructor.
     */
    public final UnaryFunction tmp0;

    /**
     * There is no null check here. A null function is detected only when accept is first called.
     */
    public FunctionConsumer(int action, UnaryFunction unaryFunction) {
        this.action = action;
        this.tmp0 = unaryFunction;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                // If the constructor was given null, this throws, naming $tmp0, before anything is
                // invoked. This is the only place a null function is reported.
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 11:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 12:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 13:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            case 14:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
            default:
                Intrinsics.checkNotNullParameter(this.tmp0, "$tmp0");
                this.tmp0.invoke(obj);
                return;
        }
    }
}
