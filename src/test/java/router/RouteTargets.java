/*
 * A class and a method that RouterTest registers as route targets, each of which records or
 * returns what the tests assert on.
 */
package router;

import android.app.Activity;
import android.os.Bundle;

import route.RouteAnnotation;

/** Route targets for RouterTest: a screen, a provider and a METHOD route. */
public class RouteTargets {

    public static class Screen extends Activity {
    }

    public static class Provider implements ModuleService {
        public int inits;
        public Bundle initExtras;

        @Override
        public void init(Bundle bundle) {
            inits++;
            initExtras = bundle;
        }
    }

    @RouteAnnotation("/test/Greet")
    public static String greet(String name, int times) {
        StringBuilder out = new StringBuilder();
        // With name Ann and times 2 this returns "hi Ann;hi Ann;", and with times 0 or less it
        // returns an empty string.
        for (int i = 0; i < times; i++) out.append("hi ").append(name).append(';');
        return out.toString();
    }
}
