/*
 * Abstract fragment-level component type that joins the home and course fragment injectors with
 * Hilt's fragment component and view model factory entry point; FragmentComponentImpl extends it.
 */
package com.melranor.patient;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;


import com.melranor.home.ui.home.HomeFragmentComponent;
import com.melranor.train.course.ui.HomeCourseFragmentInjector;

public abstract class FragmentComponent implements HomeFragmentComponent, HomeCourseFragmentInjector, dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
