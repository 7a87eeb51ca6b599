/*
 * Abstract root component type. It provides the app service, injects MelranorApp, and exposes
 * Hilt's fragment-context flag and retained builder entry points.
 */
package com.melranor.patient;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import app.service.ServiceProvider;

import javax.inject.Singleton;

/**
 * SingletonComponentImpl extends this class and is what MelranorAppComponent's builder returns.
 */
@Singleton
public abstract class SingletonComponent implements ServiceProvider, MelranorAppInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {

}
