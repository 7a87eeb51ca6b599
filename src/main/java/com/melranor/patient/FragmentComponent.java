package com.melranor.patient;

import il.c_2;

import com.melranor.home.ui.home.HomeFragmentComponent;

/**
 * Implemented by FragmentComponentImpl, where HomeFragment is the only fragment that gets
 * injected.
 */
public abstract class FragmentComponent implements HomeFragmentComponent, c_2, ml.a.b, pl.a {
}
