/*
 * Base for FeedbackDetailActivity that adds Hilt injection and page tracing to its lifecycle. The
 * constructor registers a context-available listener that calls inject. inject lazily builds the
 * activity component manager and passes this activity to FeedbackDetailActivityComponent.inject.
 * The default view model factory is Hilt's activity factory wrapped around the superclass one.
 * Each lifecycle override adds LaunchManager or PageManger trace calls alongside its superclass
 * call.
 */
package com.melranor.user.feedback.ui;

import android.os.Bundle;

import com.efs.sdk.launch.LaunchManager;
import com.umeng.pagesdk.PageManger;
import com.melranor.base.activity.BaseComposeActivity;
import com.melranor.base.viewmodel.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FeedbackDetailActivity<VM extends BaseViewModel> extends BaseComposeActivity<VM> implements
    GeneratedComponentManager<Object> {

  /**
   * Created on first use by componentManagerInternal; volatile so that the double-checked lock
   * hands other threads a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_FeedbackDetailActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred to this callback instead of the constructor, so it runs only once the
    // activity has a context.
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

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInternal() {
    // The unsynchronized check skips the lock once the manager exists. The second check under the
    // lock stops two racing threads from each creating one.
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
    super.onCreate(savedInstanceState);
    PageManger.onTracePageEnd(this, "onCreate", true);
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so a re-entrant inject returns at once. The
      // cast requires the generated component to implement FeedbackDetailActivityComponent.
      injected = true;
      ((FeedbackDetailActivityComponent) generatedComponent()).inject(UnsafeCasts.<FeedbackDetailActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onResume() {
    PageManger.onTracePageBegin(this, "onResume", true);
    super.onResume();
    PageManger.onTracePageEnd(this, "onResume", true);
    // Unlike the other hooks, this launch trace runs after the superclass call and passes false as
    // its last flag.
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
