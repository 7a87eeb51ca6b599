/*
 * Three video clarity levels, each pairing a position with a label such as "1080P".
 */
package com.melranor.train.course.data;

import org.jetbrains.annotations.NotNull;

public enum VideoClarifyType {
    P_1080(0, "1080P"),
    P_720(1, "720P"),
    P_480(2, "480P");

    /**
     * pos currently equals the ordinal but is stored separately, so reordering the constants does
     * not change it.
     */
    private final int pos;

    @NotNull
    private final String typeName;

    public final int getPos() {
        return pos;
    }

    @NotNull
    public final String getTypeName() {
        return typeName;
    }

    VideoClarifyType(int pos, String typeName) {
        this.pos = pos;
        this.typeName = typeName;
    }
}
