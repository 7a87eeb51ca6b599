/*
 * Wires HomePageActivity into Hilt injection and traces its lifecycle. The constructor registers a
 * listener that injects the activity once, through a lazily created ActivityComponentManager, when
 * a context becomes available. Lifecycle overrides surround the superclass call with LaunchManager
 * and PageManger trace calls.
 */
package com.melranor.home.ui.home;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.efs.sdk.launch.LaunchManager;
import com.umeng.pagesdk.PageManger;
import com.melranor.base.activity.BaseLazyFragmentActivity;
import com.melranor.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomePageActivity<VB extends ViewBinding, VM extends BaseViewModel> extends
    BaseLazyFragmentActivity<VB, VM> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run at most once per instance, even if it is called again.
   */
  private boolean injected = false;

  Hilt_HomePageActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits until the activity's context is available instead of running in the
    // constructor.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the same lazily built manager as getComponentManager, typed as the generic interface.
   */
  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  /**
   * Called at most once, under the lock in getComponentManager. Overriding it changes which
   * manager supplies the component.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomePageActivityComponent) generatedComponent()).inject((HomePageActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // The volatile field is read without the lock on the fast path and checked again inside the
    // lock, so only one manager is ever created.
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
    // Begin markers come before super.onCreate and the end marker after it, so the traced span
    // includes the superclass's own creation work.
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
    // Here the LaunchManager trace comes after the superclass call, while in onCreate, onStart,
    // onRestart and onStop it comes before.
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
