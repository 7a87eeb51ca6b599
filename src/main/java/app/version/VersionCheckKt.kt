/*
 * Compares version strings, giving 0 when the receiver is empty, the argument is blank, or either
 * is shorter than two characters.
 */
package app.version

fun String.compareIfValid(version: String): Int {
    return when {
        this.isEmpty() || version.isBlank() || version.length < 2 || this.length < 2 -> {
            0
        }
        else -> {
            VersionComparator.compareVersions(this, version)
        }
    }
}
