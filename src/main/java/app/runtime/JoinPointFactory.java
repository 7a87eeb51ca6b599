package app.runtime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/** AspectJ's join point factory (org.aspectj.runtime.reflect.Factory) under the names the woven code calls. */
public class JoinPointFactory {
    private final Factory factory;

    public JoinPointFactory(String sourceFile, Class<?> type) {
        factory = new Factory(sourceFile, type);
    }

    public MethodSignature createMethodSignature(String modifiers, String name, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public JoinPoint.StaticPart createMethodCallPoint(MethodSignature signature, int line) {
        return factory.makeSJP(JoinPoint.METHOD_CALL, signature, line);
    }

    public static JoinPoint makeJoinPoint(JoinPoint.StaticPart part, Object self, Object target, Object arg0, Object arg1) {
        return Factory.makeJP(part, self, target, arg0, arg1);
    }

    public static JoinPoint makeJoinPointWithArgs(JoinPoint.StaticPart part, Object self, Object target, Object[] args) {
        return Factory.makeJP(part, self, target, args);
    }
}
