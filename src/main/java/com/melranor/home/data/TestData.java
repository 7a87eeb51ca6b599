/*
 * Injectable holder of fixed values: the @Inject constructor lets the injection graph create it,
 * and the getters return the constant name and code.
 */
package com.melranor.home.data;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class TestData {

    @NotNull
    private final String name = "hilt test";

    private final int code = 1;

    @Inject
    public TestData() {
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }
}
