package com.android.wopl.core;

import dagger.hilt.android.internal.managers.a_2;

import i7.b_2;

/**
 * Joins the retained-component interfaces that ActivityRetainedC implements.
 */
public abstract class ActivityRetainedComponentBase implements b_2, a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, n7.a_2 {

}
