/*
 * Abstract activity-level component type. It gathers the injector interfaces of the home, course,
 * content and feedback activities together with Hilt's activity component and the entry points for
 * view model factories and fragment component builders.
 */
package com.melranor.patient;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import com.melranor.health.content.ui.ContentCollectComponent;
import com.melranor.home.HomeActivityInjector;
import com.melranor.home.ui.home.HomePageActivityComponent;
import com.melranor.train.course.ui.CourseSummaryInjector;
import com.melranor.user.feedback.ui.FeedbackActivityComponent;
import com.melranor.user.feedback.ui.FeedbackCommitActivityComponent;
import com.melranor.user.feedback.ui.FeedbackDetailActivityComponent;
import com.melranor.user.feedback.ui.FeedbackListActivityComponent;

/**
 * MelranorAppComponent.ActivityComponentImpl extends this class, so adding an interface here
 * requires implementing its methods there.
 */
public abstract class ActivityComponent implements ContentCollectComponent, HomeActivityInjector, HomePageActivityComponent, CourseSummaryInjector, FeedbackActivityComponent, FeedbackCommitActivityComponent, FeedbackDetailActivityComponent, FeedbackListActivityComponent, dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
