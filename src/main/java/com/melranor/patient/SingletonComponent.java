package com.melranor.patient;

import app.service.ServiceProvider;

import javax.inject.Singleton;

/**
 * Implemented by SingletonComponentImpl, whose getService() builds a new Service2 on each call.
 */
@Singleton
public abstract class SingletonComponent implements ServiceProvider, MelranorAppInjector, jl.a.a_2, dagger.hilt.android.internal.managers.b.b_2, pl.a {

}
