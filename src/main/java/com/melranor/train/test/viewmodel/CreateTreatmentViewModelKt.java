/*
 * Holds the string key "treatment_data" for passing treatment data.
 */
package com.melranor.train.test.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class CreateTreatmentViewModelKt {
    @NotNull
    public static final String TREATMENT_DATA = "treatment_data";
}
