/*
 * Abstract type that joins the activity-retained component interfaces; ActivityRetainedC extends
 * it to provide the retained lifecycle and the activity builders.
 */
package com.android.wopl.core;

import dagger.hilt.android.internal.managers.a_2;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent, a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, GeneratedComponent {

}
