/*
 * Adapts stored comparison logic to java.util.Comparator, choosing the strategy from an integer
 * kind given at construction. Kinds 0 through 9 delegate to a two-argument function and use its
 * numeric result as the order. Every other kind treats the selector as an array of one-argument
 * key functions and compares their keys in sequence. The selector is kept as a plain Object, so
 * its type is checked only by the casts inside compare.
 */
package app.compose.platform;

import app.func.BinaryFunction;
import app.func.UnaryFunction;
import common.AppGlobals;
import kotlin.comparisons.ComparisonsKt;
import app.ui2.MapConstants;
import com.velsalor.dispatch.fragments.OrdersFragment;
import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment;
import com.velsalor.dispatch.orderhistory.FailedOrdersFragment;

import java.io.Serializable;
import kotlin.jvm.functions.Function2;
import java.util.Comparator;

public final class SelectorComparator implements Comparator {
    /**
     * Branch selector for compare; values above 9 and negative values fall to the key-array
     * branch.
     */
    public final int kind;
    /**
     * Either a BinaryFunction (kinds 0 to 9) or a UnaryFunction array (all other kinds), stored by
     * reference, so later changes to a passed array show in later comparisons.
     */
    public final Object selector;

    public SelectorComparator(Serializable selector, int kind) {
        this.kind = kind;
        this.selector = selector;
    }

    /** Takes a Kotlin two-argument comparison (the order lists' comparators) as the selector. */
    public SelectorComparator(Function2 selector, int kind) {
        // Wraps the Kotlin function in a lambda typed as both BinaryFunction and Serializable so
        // it fits the other constructor; pair it with a kind from 0 to 9, since the key-array
        // branch cannot cast it.
        this((BinaryFunction & Serializable) selector::invoke, kind);
    }

    @Override
    public final int compare(Object o, Object o2) {
        int kind = this.kind;
        Object selector = this.selector;
        switch (kind) {
            case 0:
                // The function's Number result is narrowed with intValue, and Comparator callers
                // act only on its sign.
                return ((Number) ((BinaryFunction) selector).invoke(o, o2)).intValue();
            case 1:
                BinaryFunction binaryFunction = (BinaryFunction) selector;
                AppGlobals.checkNotNullArgument(binaryFunction, "$tmp0");
                return ((Number) binaryFunction.invoke(o, o2)).intValue();
            case 2:
                BinaryFunction binaryFunction2 = (BinaryFunction) selector;
                AppGlobals.checkNotNullArgument(binaryFunction2, "$tmp0");
                return ((Number) binaryFunction2.invoke(o, o2)).intValue();
            case 3:
                BinaryFunction binaryFunction3 = (BinaryFunction) selector;
                AppGlobals.checkNotNullArgument(binaryFunction3, "$tmp0");
                return ((Number) binaryFunction3.invoke(o, o2)).intValue();
            case 4:
                BinaryFunction binaryFunction4 = (BinaryFunction) selector;
                int i2 = CompletedOrdersFragment.DEFAULT_ZERO;
                AppGlobals.checkNotNullArgument(binaryFunction4, "$tmp0");
                return ((Number) binaryFunction4.invoke(o, o2)).intValue();
            case 5:
                BinaryFunction binaryFunction5 = (BinaryFunction) selector;
                int i3 = CompletedOrdersFragment.DEFAULT_ZERO;
                AppGlobals.checkNotNullArgument(binaryFunction5, "$tmp0");
                return ((Number) binaryFunction5.invoke(o, o2)).intValue();
            case 6:
                BinaryFunction binaryFunction6 = (BinaryFunction) selector;
                int i4 = CompletedOrdersFragment.DEFAULT_ZERO;
                AppGlobals.checkNotNullArgument(binaryFunction6, "$tmp0");
                return ((Number) binaryFunction6.invoke(o, o2)).intValue();
            case 7:
                BinaryFunction binaryFunction7 = (BinaryFunction) selector;
                int i5 = FailedOrdersFragment.INITIAL_INDEX;
                AppGlobals.checkNotNullArgument(binaryFunction7, "$tmp0");
                return ((Number) binaryFunction7.invoke(o, o2)).intValue();
            case 8:
                BinaryFunction binaryFunction8 = (BinaryFunction) selector;
                int i6 = FailedOrdersFragment.INITIAL_INDEX;
                AppGlobals.checkNotNullArgument(binaryFunction8, "$tmp0");
                return ((Number) binaryFunction8.invoke(o, o2)).intValue();
            case 9:
                BinaryFunction binaryFunction9 = (BinaryFunction) selector;
                int i7 = FailedOrdersFragment.INITIAL_INDEX;
                AppGlobals.checkNotNullArgument(binaryFunction9, "$tmp0");
                return ((Number) binaryFunction9.invoke(o, o2)).intValue();
            default:
                UnaryFunction[] selectors = (UnaryFunction[]) selector;
                int index = 0;
                AppGlobals.checkNotNullArgument(selectors, "$selectors");
                int length = selectors.length;
                // Starts at 0, so an empty selector array makes every pair compare as equal.
                int result = 0;
                // First selector whose values differ decides the order
                while (true) {
                    if (index < length) {
                        UnaryFunction selectorFunction = selectors[index];
                        index++;
                        // Kotlin's compareValues orders a null key before any non-null one. With
                        // selectors for date then id, two orders sharing a date give 0 here, so
                        // the loop moves on to id, and ids 3 versus 7 give a negative result that
                        // ends the loop.
                        result = ComparisonsKt.compareValues((Comparable) selectorFunction.invoke(o), (Comparable) selectorFunction.invoke(o2));
                        if (result != 0) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Ties on every key return 0, leaving the pair's relative order to the sorting
                // algorithm.
                return result;
        }
    }
}
