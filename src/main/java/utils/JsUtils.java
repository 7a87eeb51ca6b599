package utils;

import java.lang.reflect.Method;

import annotation.sync.SyncMethod;

public final class JsUtils {

    private JsUtils() {
    }

    /**
     * Escapes text for a single-quoted JavaScript string literal.
     */
    public static String escape(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '"': out.append("\\\""); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * The handler method named by a page: the method of the service class or its super classes
     * whose @SyncMethod value is handlerName, or null.
     */
    public static Method findMethod(Class<?> clazz, String handlerName) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                SyncMethod annotation = method.getAnnotation(SyncMethod.class);
                if (annotation != null && annotation.value().equals(handlerName)) {
                    return method;
                }
            }
        }
        return null;
    }
}
