/*
 * Abstract base that ViewModelCImpl extends to satisfy the view-model component interfaces.
 */
package com.android.wopl.core;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements ViewModelComponent, l7.c_2.b_2, GeneratedComponent {
    
}
