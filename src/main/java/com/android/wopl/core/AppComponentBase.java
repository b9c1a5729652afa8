/*
 * Joins the application injector and the component interfaces into the abstract type that
 * AppComponent extends and that the builder returns.
 */
package com.android.wopl.core;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase implements HDAppInjector, b_2.b_3, dagger.hilt.android.internal.managers.g_2.a_2, GeneratedComponent {
    
}
