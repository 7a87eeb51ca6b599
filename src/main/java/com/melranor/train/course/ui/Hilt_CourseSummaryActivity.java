/*
 * Injects CourseSummaryActivity once, through an activity component that is created on first use,
 * and wraps its lifecycle callbacks in page-trace calls. The constructor registers a
 * context-available listener, so inject() runs when that callback fires. inject() casts the
 * component to CourseSummaryInjector and passes the activity to it. getComponentManager builds the
 * ActivityComponentManager under a lock, and both generatedComponent and the view model factory go
 * through it. Most lifecycle overrides call super between a begin trace and an end trace, so the
 * traced span covers the superclass's work.
 */
package com.melranor.train.course.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.efs.sdk.launch.LaunchManager;
import com.umeng.pagesdk.PageManger;
import com.melranor.base.activity.BaseMvvmActivity;
import com.melranor.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt's base of CourseSummaryActivity (what its bytecode step writes), in the form of Hilt_HomePageActivity. */
public abstract class Hilt_CourseSummaryActivity<VB extends ViewBinding, VM extends BaseViewModel> extends
    BaseMvvmActivity<VB, VM> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked first check in getComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a second context-available callback from injecting the members again.
   */
  private boolean injected = false;

  Hilt_CourseSummaryActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so the component can build view models it has bindings for,
    // while other view models fall back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CourseSummaryInjector) generatedComponent()).inject((CourseSummaryActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Checked once without the lock and again inside it, so two threads racing here create only
    // one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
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
    super.onCreate(savedInstanceState);
    PageManger.onTracePageEnd(this, "onCreate", true);
  }

  @Override
  protected void onPause() {
    PageManger.onTracePageBegin(this, "onPause", true);
    super.onPause();
    PageManger.onTracePageEnd(this, "onPause", true);
  }

  @Override
  protected void onRestart() {
    LaunchManager.onTracePage(this, "page_onReStart", true);
    super.onRestart();
  }

  @Override
  protected void onResume() {
    PageManger.onTracePageBegin(this, "onResume", true);
    super.onResume();
    PageManger.onTracePageEnd(this, "onResume", true);
    // This resume trace runs after super has finished and after the end trace.
    LaunchManager.onTracePage(this, "page_onResume", false);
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
