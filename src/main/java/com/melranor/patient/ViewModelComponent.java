package com.melranor.patient;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import il.d;

/**
 * Implemented by ViewModelComponentImpl, whose a() maps class names to view model providers.
 */
public abstract class ViewModelComponent implements d, HiltViewModelFactory.b, pl.a {
}
