package app.zenleren;

import org.aspectj.lang.JoinPoint;

import aspects.JoinPointFactory;
import logging.EventBus;

/**
 * Every entry uses the "hpplay-demo" tag, and the message carries the calling thread, tag and
 * text.
 */
public class Logger {

	static {
		initLogPoints();
	}

	// Join point descriptors for the woven android.util.Log calls
	private static void initLogPoints() {
		JoinPointFactory factory = new JoinPointFactory("Logger.java", Logger.class);
		factory.makeStaticPart("method-call", factory.makeMethodSignature("9", "v", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 11);
		factory.makeStaticPart("method-call", factory.makeMethodSignature("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 16);
		infoJoinPoint = factory.makeStaticPart("method-call", factory.makeMethodSignature("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 21);
		warnJoinPoint = factory.makeStaticPart("method-call", factory.makeMethodSignature("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 26);
		factory.makeStaticPart("method-call", factory.makeMethodSignature("9", "w", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 31);
		warnThrowableJoinPoint = factory.makeStaticPart("method-call", factory.makeMethodSignature("9", "w", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 36);
		errorJoinPoint = factory.makeStaticPart("method-call", factory.makeMethodSignature("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 41);
		factory.makeStaticPart("method-call", factory.makeMethodSignature("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 46);
	}

	private static JoinPoint.StaticPart warnJoinPoint;
	private static JoinPoint.StaticPart infoJoinPoint;
	private static JoinPoint.StaticPart errorJoinPoint;
	private static JoinPoint.StaticPart warnThrowableJoinPoint;

	/**
	 * Example: tag "Cast", msg "ok" on thread "main" gives "[main]:Cast:ok".
	 */
	private static String formatMessage(String tag, String msg) {
		// Null tag or msg becomes empty, so the literal text "null" never appears.
		tag = tag == null ? "" : tag;
		msg = msg == null ? "" : msg;
		String newMsg = tag + ":" + msg;
		String threadName = Thread.currentThread().getName();
		return "[" + threadName + "]:" + newMsg;
	}

	public static void error(String tag, String msg) {
		JoinPoint jp = JoinPointFactory.makeJoinPoint(errorJoinPoint, null, null, "hpplay-demo", formatMessage(tag, msg));
		EventBus.getInstance().onErrorLog(jp);
	}

	public static void info(String tag, String msg) {
		JoinPoint jp = JoinPointFactory.makeJoinPoint(infoJoinPoint, null, null, "hpplay-demo", formatMessage(tag, msg));
		EventBus.getInstance().onInfoLog(jp);
	}

	public static void warn(String tag, String msg) {
		JoinPoint jp = JoinPointFactory.makeJoinPoint(warnJoinPoint, null, null, "hpplay-demo", formatMessage(tag, msg));
		EventBus.getInstance().onWarnLog(jp);
	}

	public static void warnThrowable(String tag, Throwable tr) {
		// Passes the Throwable as a third argument, and the text holds only thread and tag, such
		// as "[main]:Cast:".
		JoinPoint jp = JoinPointFactory.makeJoinPointFromArgs(warnThrowableJoinPoint, null, null, new Object[]{"hpplay-demo", formatMessage(tag, null), tr});
		EventBus.getInstance().onWarnThrowableLog(jp);
	}

}
