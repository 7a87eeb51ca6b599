/*
 * Decides whether a URL belongs to a listed host family by a plain substring match against each
 * fixed fragment.
 */
package com.melranor.base.util

private val OSS_DOMAINS = mutableListOf(
    "-oss.sample-health.example",
    "-oss.sample-pharma.example",
    "-static.sample-health.example",
    "-cms-course.sample-health.example",
    "-cms-content.sample-health.example",
)

fun String.containsOssDomain(): Boolean {
    return OSS_DOMAINS.any {
        contains(it)
    }
}
