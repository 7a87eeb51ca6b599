/*
 * The two status pairs reuse the values 1 and 2, so each code means something only when read
 * against its own field.
 */
package com.melranor.train.course.data;

public final class CourseTaskKt {
    //已训练
    public static final int COURSE_TRAIN = 1;

    //未训练
    public static final int COURSE_UN_TRAIN = 2;

    //锁定
    public static final int COURSE_LOCK = 1;

    //已解锁
    public static final int COURSE_UNLOCK = 2;
}
