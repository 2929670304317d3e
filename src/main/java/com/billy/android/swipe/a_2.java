/*
 * Exposes a single static int array that holds one fixed value.
 */
package com.billy.android.swipe;

public abstract class a_2 {
    public static final int[] a = new int[]{2130969742};
}
