/*
 * Combines the five fragment injection interfaces with the fragment component interfaces, so the
 * single FragmentCImpl can inject the settings, content, VOD, radio and TV main fragments.
 */
package com.android.wopl.core;

import com.android.wopl.SettingsFragmentComponent;

import fragments.ContentFragmentComponent;
import fragments.FragmentRadioComponent;
import fragments.FragmentVODComponent;
import fragments.TvMainFragmentComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;
import l7.a_2;

public abstract class FragmentComponentBase implements SettingsFragmentComponent, ContentFragmentComponent, FragmentVODComponent, FragmentRadioComponent, TvMainFragmentComponent, FragmentComponent, a_2.b_2, GeneratedComponent {

}
