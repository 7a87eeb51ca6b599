package com.melranor.patient;

/**
 * Implemented by ActivityRetainedComponentImpl, which creates a new ActivityComponentBuilder on
 * each request.
 */
public abstract class ActivityRetainedComponent implements il.b, dagger.hilt.android.internal.managers.a.a_2,
        dagger.hilt.android.internal.managers.b.d, pl.a {
}
