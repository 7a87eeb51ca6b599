/*
 * Application base class that owns the app's root dependency component and injects the application
 * from it during startup. The component manager builds the component from its supplier when
 * generatedComponent() is asked for. inject() casts that component to MelranorAppInjector, which
 * SingletonComponent implements. onCreate injects before calling super, and launch tracing calls
 * wrap attachBaseContext and follow onCreate.
 */
package com.melranor.patient;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

import com.efs.sdk.launch.LaunchManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class Hilt_MelranorApp extends Application implements GeneratedComponentManager<Object> {
    /**
     * Guards inject(), so repeated calls do nothing after the first.
     */
    private boolean injected = false;
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return MelranorAppComponent.builder().setApplicationModule(new ApplicationContextModule(Hilt_MelranorApp.this)).build();
        }
    });

    public final ApplicationComponentManager getComponentManager() {
        return this.componentManager;
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MelranorAppInjector) generatedComponent()).injectMelranorApp(UnsafeCasts.<MelranorApp>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injection runs first, so injected state is in place before super.onCreate() and anything
        // that follows it.
        inject();
        super.onCreate();
        LaunchManager.onTraceApp(this, "app_onCreate", false);
    }

    @Override
    protected void attachBaseContext(Context context) {
        LaunchManager.onTraceApp(this, "app_attachBaseContext", true);
        super.attachBaseContext(context);
        LaunchManager.onTraceApp(this, "app_attachBaseContext", false);
    }

}
