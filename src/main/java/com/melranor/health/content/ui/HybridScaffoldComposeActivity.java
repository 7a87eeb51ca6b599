/*
 * Hilt entry base of an activity. The constructor registers a context-available listener, and when
 * that listener fires, inject gets the component from generatedComponent and injects the activity
 * through ContentCollectComponent. The component comes from a manager that
 * componentManagerInternal builds once through createComponentManager. Each lifecycle override
 * wraps its super call in LaunchManager and PageManger traces, and the default ViewModel factory
 * is routed through Hilt.
 */
package com.melranor.health.content.ui;

import android.os.Bundle;

import com.efs.sdk.launch.LaunchManager;
import com.umeng.pagesdk.PageManger;
import com.melranor.base.activity.BaseComposeActivity;
import com.melranor.base.viewmodel.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ContentCollectActivity (its generated Hilt_ class under the name it extends): injects
 * once a context exists and traces each lifecycle callback.
 */
public abstract class HybridScaffoldComposeActivity<VM extends BaseViewModel> extends BaseComposeActivity<VM> implements
    GeneratedComponentManager<Object> {

  /**
   * Volatile so the unlocked null check in componentManagerInternal never sees a half-built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injection starts, so any later call of inject does nothing.
   */
  private boolean injected = false;

  /**
   * Registering the listener here means injection runs when ComponentActivity dispatches the
   * context at the start of its onCreate, before subclasses read injected fields.
   */
  HybridScaffoldComposeActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener(){
      @Override
      public void onContextAvailable(android.content.Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager<?> componentManager() {
    return componentManagerInternal();
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final java.lang.Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Double-checked locking: the lock is taken only while no manager exists, and the second check
   * keeps two threads from each creating one.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    LaunchManager.onTracePage(this, "page_onCreate", true);
    PageManger.onTracePageBegin(this, "onCreate", true);
    // The PageManger begin and end calls bracket super.onCreate, so the traced span covers the
    // base classes' creation, injection included.
    super.onCreate(savedInstanceState);
    PageManger.onTracePageEnd(this, "onCreate", true);
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so view models that Hilt builds get their dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ContentCollectComponent) generatedComponent()).injectActivity(UnsafeCasts.<ContentCollectActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onResume() {
    PageManger.onTracePageBegin(this, "onResume", true);
    super.onResume();
    PageManger.onTracePageEnd(this, "onResume", true);
    LaunchManager.onTracePage(this, "page_onResume", false);
  }

  @Override
  protected void onRestart() {
    LaunchManager.onTracePage(this, "page_onReStart", true);
    super.onRestart();
  }

  @Override
  protected void onPause() {
    PageManger.onTracePageBegin(this, "onPause", true);
    super.onPause();
    PageManger.onTracePageEnd(this, "onPause", true);
  }

  @Override
  protected void onStart() {
    LaunchManager.onTracePage(this, "page_onStart", true);
    PageManger.onTracePageBegin(this, "onStart", true);
    super.onStart();
    PageManger.onTracePageEnd(this, "onStart", true);
  }

  @Override
  protected void onStop() {
    LaunchManager.onTracePage(this, "page_onStop", true);
    super.onStop();
  }
}
