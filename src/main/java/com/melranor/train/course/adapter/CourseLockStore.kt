package com.melranor.train.course.adapter

/**
 * The lock state of each course of the course tab across loads: courseId to (previous, current)
 * `locked` value (1 locked, 2 unlocked, 0 not seen before). A course seen as (1, 2) has just been
 * unlocked, and its item plays the unlock animation.
 */
object CourseLockStore {
    private val lockMap = HashMap<String, Pair<Int?, Int>>()

    fun getLockMap(): MutableMap<String, Pair<Int?, Int>> = lockMap
}
