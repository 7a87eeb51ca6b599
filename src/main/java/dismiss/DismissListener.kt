package dismiss

/**
 * desc   : 回调接口
 */

interface DismissListener {
    /**
     * Invoked on dismissal; it carries no details about what was dismissed.
     */
    fun onDismiss()
}
