/*
 * Task type codes 1 and 2, copied into callers as compile-time constants.
 */
package com.melranor.train.course.data;

public final class ProviderTaskEntityKt {

    public static final int TASK_RECORD = 1;

    public static final int TASK_TRAIN = 2;
}
