/*
 * Ids of the bindable properties the layouts use; _all, 0, stands for every property.
 */
package com.tordanor.gullystar;

public class BR {
    public static final int _all = 0;

    public static final int isFav = 1;

    public static final int soundData = 2;

    public static final int viewModel = 3;

    public static final int viewmodel = 4;
}
