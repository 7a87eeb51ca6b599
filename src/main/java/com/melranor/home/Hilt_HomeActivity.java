/*
 * Base activity for HomeActivity that wires Hilt injection and page tracing. The constructor
 * registers a listener so that inject runs when the activity's context becomes available. Both
 * inject and generatedComponent go through componentManager, which creates one
 * ActivityComponentManager lazily and then reuses it. onCreate, onStart, onResume and onPause
 * bracket the super call with PageManger begin and end traces. onCreate, onStart, onRestart,
 * onResume and onStop also report a page event to LaunchManager.
 */
package com.melranor.home;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.efs.sdk.launch.LaunchManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked lazy creation in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Makes inject perform its injection at most once per instance, however many times it is called.
   */
  private boolean injected = false;

  Hilt_HomeActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {

    // Registered in the constructor so it is in place before context availability is dispatched;
    // the injected flag keeps a repeated callback from injecting twice.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // The unlocked check is the fast path once the manager exists; the second check under the lock
    // stops two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (lock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once per instance, from componentManager while it holds the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the factory from super with Hilt's activity factory, so ViewModels obtained through
    // the default provider go through Hilt first.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so if injection throws, a later call does not
      // retry it.
      injected = true;
      ((HomeActivity_GeneratedInjector) generatedComponent()).injectHomeActivity((HomeActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    LaunchManager.onTracePage(this, "page_onCreate", true);
    com.umeng.pagesdk.PageManger.onTracePageBegin(this, "onCreate", true);
    super.onCreate(savedInstanceState);
    com.umeng.pagesdk.PageManger.onTracePageEnd(this, "onCreate", true);
  }

  @Override
  protected void onPause() {
    com.umeng.pagesdk.PageManger.onTracePageBegin(this, "onPause", true);
    super.onPause();
    com.umeng.pagesdk.PageManger.onTracePageEnd(this, "onPause", true);
  }

  @Override
  protected void onRestart() {
    LaunchManager.onTracePage(this, "page_onReStart", true);
    super.onRestart();
  }

  @Override
  protected void onResume() {
    com.umeng.pagesdk.PageManger.onTracePageBegin(this, "onResume", true);
    super.onResume();
    com.umeng.pagesdk.PageManger.onTracePageEnd(this, "onResume", true);
    // Reported after super.onResume and with false, unlike the other LaunchManager calls, which
    // pass true and run before super.
    LaunchManager.onTracePage(this, "page_onResume", false);
  }

  @Override
  protected void onStart() {
    LaunchManager.onTracePage(this, "page_onStart", true);
    com.umeng.pagesdk.PageManger.onTracePageBegin(this, "onStart", true);
    super.onStart();
    com.umeng.pagesdk.PageManger.onTracePageEnd(this, "onStart", true);
  }

  @Override
  protected void onStop() {
    LaunchManager.onTracePage(this, "page_onStop", true);
    super.onStop();
  }
}
