/*
 * Compares version strings numerically, returning 1, 0 or -1. After one leading T or G is dropped
 * from each side, both are split on dots and compared segment by segment. Empty or non-integer
 * segments count as 0, and extra trailing segments on the longer side matter only if one is
 * positive.
 */
package app.version

object VersionComparator {

    /**
     * @param versionL ={1.0.0}  \\ versionR = {1.1.0.2,t-1.0.0-alpha}
     * @return 1: 表示versionL > versionR  0: 表示versionL == versionR  -1: 表示versionL < versionR
     */
    fun compareVersions(versionL: String, versionR: String): Int {
        // A right-hand version starting with V or v makes the left side count as newer, whatever
        // it holds.
        if (versionR.startsWith("V", true)) {
            return 1
        }

        val rawVl = stripVersionPrefix(versionL)
        val rawVr = stripVersionPrefix(versionR)

        if (rawVl == rawVr) {
            return 0
        }

        val vls = rawVl.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        val vrs = rawVr.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }

        var diff = 0
        var i: Int
        i = 0
        while (i < vls.size.coerceAtMost(vrs.size)) {
            diff = parseIntOrDefault(vls[i]) - parseIntOrDefault(vrs[i])
            if (diff != 0) {
                break
            }
            i++
        }
        if (diff == 0) {
            for (v in i until vls.size) {
                if (parseIntOrDefault(vls[v]) > 0) {
                    return 1
                }
            }
            for (v in i until vrs.size) {
                if (parseIntOrDefault(vrs[v]) > 0) {
                    return -1
                }
            }
            return 0
        }
        return if (diff > 0) 1 else -1
    }

    private fun parseIntOrDefault(s: String, default: Int = 0): Int {
        return if (s.isNotEmpty()) {
            try {
                s.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                default
            }
        } else {
            default
        }
    }

    /** Removes a single leading 'T' or 'G', ignoring case. */
    private fun stripVersionPrefix(version: String): String {
        var raw = version
        if (raw.startsWith('T', true) || raw.startsWith('G', true)) {
            raw = raw.substring(1)
        }
        return raw
    }
}
