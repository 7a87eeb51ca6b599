/*
 * Pairs an EnumCourseMessage with an Int value, and toString renders both fields as text.
 */
package app.course.message

import com.melranor.train.test.state.course.message.EnumCourseMessage

class CourseMessageValue(val enumCourseMessage: EnumCourseMessage, val value: Int) {
    override fun toString(): String =
        "enumCourseMessage == $enumCourseMessage   value == $value"
}
