/*
 * Joins the three service injector interfaces into one type, so ServiceCImpl can inject audio,
 * player and messaging services.
 */
package com.android.wopl.core;

import com.android.wopl.gcm.MessagingServiceComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements AudioServiceComponent, HDPlayerServiceComponent, MessagingServiceComponent, ServiceComponent, GeneratedComponent {

}
