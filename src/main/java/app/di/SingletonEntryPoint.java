/*
 * An empty entry point that Hilt ties to MyApplication and installs in the singleton component;
 * SingletonComponentBase implements it.
 */
package app.di;

import com.dradedex.ghaorignal.MyApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MyApplication.class)
@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
public interface SingletonEntryPoint {
}
