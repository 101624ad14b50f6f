/*
 * An empty Hilt entry-point interface installed in the activity component;
 * MainActivityInjectionListener casts the activity's component to it before injecting.
 */
package com.dradedex.ghaorignal.ui.screens;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityEntryPoint {
}
