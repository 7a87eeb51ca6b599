/*
 * Pairs an EnumCourseMessage kind with an integer value and prints both fields for logging.
 */
package com.melranor.train.test.state.course.message

class CourseMessage(val enumCourseMessage: EnumCourseMessage, val value: Int) {
    override fun toString(): String {
        return "enumCourseMessage == $enumCourseMessage   value == $value"
    }
}
