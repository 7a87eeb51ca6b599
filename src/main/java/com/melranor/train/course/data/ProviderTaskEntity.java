/*
 * Serializable task holder whose taskType starts equal to the courseType passed to the
 * constructor; courseType stays fixed, while setTaskType can reassign taskType.
 */
package com.melranor.train.course.data;

import java.io.Serializable;

public class ProviderTaskEntity implements Serializable {

    private final int courseType;

    private int taskType;

    public ProviderTaskEntity(int courseType) {
        this.courseType = courseType;
        this.taskType = courseType;
    }

    public final int getTaskType() {
        return this.taskType;
    }

    public final void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
