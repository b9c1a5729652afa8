/*
 * Gathers the nine per-activity injection interfaces and the activity component interfaces into
 * one abstract type. ActivityCImpl extends it to inject Main, MainP, Settings, Splash, HDPlayer
 * and the category, country, search and update screens.
 */
package com.android.wopl.core;

import com.android.wopl.HDPlayerComponent;
import com.android.wopl.MainComponent;
import com.android.wopl.MainPComponent;
import com.android.wopl.SettingsComponent;
import com.android.wopl.SplashComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

import screens.CategoryActivityComponent;
import screens.CountryActivityComponent;
import screens.SearchActivityComponent;
import screens.UpdateActivityComponent;

public abstract class BaseActivityInjector implements HDPlayerComponent, MainComponent, MainPComponent, SettingsComponent, SplashComponent, CategoryActivityComponent, CountryActivityComponent, SearchActivityComponent, UpdateActivityComponent, ActivityComponent,
        l7.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, GeneratedComponent {
    
}
