/*
 * Base for loggers that keep a level, an on/off switch and a NotDisturbKeys filter, and pass
 * accepted messages on to a subclass's write. Both constructors route through the setters, so a
 * subclass overriding a setter also sees the initial values.
 */
package log.handler;

public abstract class AbstractLogger {
    /**
     * Level and enabled are volatile, so a change made on one thread is visible to logging on
     * other threads.
     */
    private volatile int level = BleDeviceUtils.DEFAULT_LEVEL;
    private volatile boolean enabled = true;
    private NotDisturbKeys filter = NotDisturbKeys.DEFAULT_FILTER;


    public AbstractLogger() {
        this(BleDeviceUtils.DEFAULT_LEVEL, true, NotDisturbKeys.DEFAULT_FILTER);
    }

    public AbstractLogger(int level, boolean enabled, NotDisturbKeys filter) {
        setLevel(level);
        setEnabled(enabled);
        setFilter(filter);
    }

    /**
     * set logger level
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public void log(int priority, Thread thread, long threadId, String tag, String message, Throwable throwable) {
        // Forwards only when enabled and when BleActionReporter.checker.shouldLog accepts the
        // configured level against this message's priority.
        if (isEnabled() && BleActionReporter.checker.shouldLog(level, priority)) {
            write(priority, thread, threadId, tag, message, throwable);
        }
    }

    /**
     * set logger filter
     */
    public void setFilter(NotDisturbKeys filter) {
        this.filter = filter;
    }

    /**
     * set logger enable
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * get logger enable
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * get logger filter
     */
    public NotDisturbKeys getFilter() {
        return filter;
    }

    protected abstract void write(int priority, Thread thread, long threadId, String tag, String message, Throwable throwable);

}
