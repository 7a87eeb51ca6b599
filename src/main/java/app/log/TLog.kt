/*
 * Sends log calls to the log adapter registered with Router when there is one. Otherwise it builds
 * AspectJ join points that describe the matching android.util.Log call and posts them to EventBus.
 * The static parts built once in init are reused by every call, and each public method pairs one
 * log level with one static part. The adapter is checked on every call, so it can be set after
 * TLog is first used.
 */
package app.log

import app.event.EventBus
import router.Router
import org.aspectj.runtime.reflect.Factory
import org.aspectj.lang.JoinPoint

/**
 * As a Kotlin object, TLog runs its init once, on first access, so every static part exists before
 * any log method can read it.
 */
object TLog {

    private var verbosePoint: JoinPoint.StaticPart? = null
    private var debugPoint: JoinPoint.StaticPart? = null
    private var infoPoint: JoinPoint.StaticPart? = null
    private var errorPoint: JoinPoint.StaticPart? = null
    private var errorThrowablePoint: JoinPoint.StaticPart? = null

    // Static parts of the woven android.util.Log calls used when no log adapter is set
    init {
        // Each makeSJP describes a static Log method by its name, parameter types, parameter names
        // and int return. The factory ties all of them to this file and to the TLog class.
        val factory1 = Factory("TLog.kt", TLog::class.java)
        verbosePoint = factory1.makeSJP(JoinPoint.METHOD_CALL,
            factory1.makeMethodSig(
                "9", "v", "android.util.Log",
                "java.lang.String:java.lang.String",
                "tag:msg", "", "int"
            ), 15
        )
        debugPoint = factory1.makeSJP(JoinPoint.METHOD_CALL,
            factory1.makeMethodSig(
                "9", "d", "android.util.Log",
                "java.lang.String:java.lang.String",
                "tag:msg", "", "int"
            ), 23
        )
        infoPoint = factory1.makeSJP(JoinPoint.METHOD_CALL,
            factory1.makeMethodSig(
                "9", "i", "android.util.Log",
                "java.lang.String:java.lang.String",
                "tag:msg", "", "int"
            ), 31
        )
        factory1.makeSJP(JoinPoint.METHOD_CALL,
            factory1.makeMethodSig(
                "9", "w", "android.util.Log",
                "java.lang.String:java.lang.String",
                "tag:msg", "", "int"
            ), 39
        )
        errorPoint = factory1.makeSJP(JoinPoint.METHOD_CALL,
            factory1.makeMethodSig(
                "9", "e", "android.util.Log",
                "java.lang.String:java.lang.String",
                "tag:msg", "", "int"
            ), 47
        )
        factory1.makeSJP(JoinPoint.METHOD_CALL,
            factory1.makeMethodSig(
                "9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable",
                "tag:msg:tr", "", "int"
            ), 55
        )
        errorThrowablePoint = factory1.makeSJP(JoinPoint.METHOD_CALL,
            factory1.makeMethodSig(
                "9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable",
                "tag:msg:tr", "", "int"
            ), 63
        )
    }

    /**
     * The adapter is read twice. If it turns null between the check and the call, the safe call
     * drops the message without falling back to EventBus.
     */
    fun debug(tag: String?, message: String) {
        if (null != Router.getLogAdapter()) {
            Router.getLogAdapter()?.debug(tag, message)
        } else {
            // TLog is passed as the executing object and the target is null, because the described
            // Log methods are static. The tag and message become the join point's two arguments.
            val makeJoinPoint = Factory.makeJP(
                debugPoint, this,
                null, tag, message
            )
            EventBus.getDefault().postDebug(makeJoinPoint)
        }
    }

    fun error(tag: String?, message: String) {
        if (null != Router.getLogAdapter()) {
            Router.getLogAdapter()?.error(tag, message)
        } else {
            val makeJoinPoint = Factory.makeJP(
                errorPoint, this, null,
                tag, message
            )
            EventBus.getDefault().postError(makeJoinPoint)
        }
    }

    /**
     * With an adapter present, only the tag and the throwable are handed over.
     */
    fun errorWithThrowable(tag: String?, message: String?, t: Throwable?) {
        if (null != Router.getLogAdapter()) {
            Router.getLogAdapter()!!.errorWithThrowable(tag, t)
        } else {
            // Three arguments exceed the two-argument makeJP overload, so tag, message and
            // throwable go in as an array; any of them may be null.
            val makeJoinPoint = Factory.makeJP(
                errorThrowablePoint, this,
                null, arrayOf<Any?>(tag, message, t)
            )
            EventBus.getDefault().postErrorThrowable(makeJoinPoint)
        }
    }

    fun info(tag: String?, message: String) {
        if (null != Router.getLogAdapter()) {
            Router.getLogAdapter()?.info(tag, message)
        } else {
            val makeJoinPoint = Factory.makeJP(
                infoPoint, this, null,
                tag, message
            )
            EventBus.getDefault().postInfo(makeJoinPoint)
        }
    }

    fun verbose(tag: String?, message: String) {
        if (null != Router.getLogAdapter()) {
            Router.getLogAdapter()?.verbose(tag, message)
        } else {
            val makeJoinPoint = Factory.makeJP(
                verbosePoint, this, null,
                tag, message
            )
            EventBus.getDefault().postVerbose(makeJoinPoint)
        }
    }
}
