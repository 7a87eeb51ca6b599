/*
 * Formats tagged messages with the calling thread's name and posts them as AspectJ join points on
 * the event bus, with each level on its own channel. The static initializer builds the static
 * parts that each method passes to Factory.makeJP, so they are ready once the class is loaded.
 */
package app.zenleren;

import org.aspectj.lang.JoinPoint;

import app.event.EventBus;
import org.aspectj.runtime.reflect.Factory;

public class Logger {

	static {
		initLogPoints();
	}

	// Join point descriptors for the woven android.util.Log calls
	private static void initLogPoints() {
		Factory factory = new Factory("Logger.java", Logger.class);
		factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "v", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 11);
		factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 16);
		infoJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 21);
		warnJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 26);
		factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 31);
		warnThrowableJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 36);
		errorJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 41);
		factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 46);
	}

	/**
	 * Filled by initLogPoints. The static block sits above these declarations, but they have no
	 * initializers, so the values it sets are not reset afterwards.
	 */
	private static JoinPoint.StaticPart warnJoinPoint;
	private static JoinPoint.StaticPart infoJoinPoint;
	private static JoinPoint.StaticPart errorJoinPoint;
	private static JoinPoint.StaticPart warnThrowableJoinPoint;

	/**
	 * A null tag or message becomes empty, and the result is [thread]:tag:msg. For example, tag
	 * Net and message timeout on thread main give [main]:Net:timeout, and a null message gives
	 * [main]:Net:.
	 */
	private static String formatMessage(String tag, String msg) {
		tag = tag == null ? "" : tag;
		msg = msg == null ? "" : msg;
		String newMsg = tag + ":" + msg;
		String threadName = Thread.currentThread().getName();
		return "[" + threadName + "]:" + newMsg;
	}

	public static void error(String tag, String msg) {
		// The join point's arguments are the fixed tag and the formatted message, matching the
		// descriptor's tag and msg parameters.
		JoinPoint jp = Factory.makeJP(errorJoinPoint, null, null, "hpplay-demo", formatMessage(tag, msg));
		EventBus.getDefault().postError(jp);
	}

	public static void info(String tag, String msg) {
		JoinPoint jp = Factory.makeJP(infoJoinPoint, null, null, "hpplay-demo", formatMessage(tag, msg));
		EventBus.getDefault().postInfo(jp);
	}

	public static void warn(String tag, String msg) {
		JoinPoint jp = Factory.makeJP(warnJoinPoint, null, null, "hpplay-demo", formatMessage(tag, msg));
		EventBus.getDefault().postWarn(jp);
	}

	/**
	 * Only the tag goes into the message, giving [thread]:tag:, and the throwable travels as the
	 * third argument to match the three-parameter descriptor.
	 */
	public static void warnThrowable(String tag, Throwable tr) {
		JoinPoint jp = Factory.makeJP(warnThrowableJoinPoint, null, null, new Object[]{"hpplay-demo", formatMessage(tag, null), tr});
		EventBus.getDefault().postWarnThrowable(jp);
	}

}
