package com.android.wopl.core;

import com.android.wopl.gcm.MessagingServiceComponent;

/**
 * Joins the three service component interfaces that ServiceCImpl implements.
 */
public abstract class ServiceComponentBase implements AudioServiceComponent, HDPlayerServiceComponent, MessagingServiceComponent, i7.d_2, n7.a_2 {

}
