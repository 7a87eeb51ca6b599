/*
 * Abstract view-model component type; its subclass ViewModelComponentImpl supplies the map of view
 * model providers.
 */
package com.melranor.patient;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;


public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
