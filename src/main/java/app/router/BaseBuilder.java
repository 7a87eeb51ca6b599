package app.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.melranor.android.talos.RouteType;

import java.io.Serializable;
import java.util.Map;

import app.router.params.RouteParams;
import router.Callback;
import router.RouteMeta;
import router.Router;

/**
 * Collects a route's target (looked up in Router's table by path, ignoring case), its extras and
 * callback, and builds the router R that runs it. Query parameters of the url become extras,
 * typed by the route's declared parameters.
 */
@SuppressWarnings("unchecked")
public abstract class BaseBuilder<B extends BaseBuilder, R extends BaseRouter> {
    public final String rawUrl;
    public Bundle extras;
    public Class<?> target;
    public Callback callback;
    public String routePath;
    public RouteType routeType;
    public String routeTag;
    public Map<String, String> extraTypes;
    public final RouteParams routeParams = new RouteParams();

    protected BaseBuilder(String url) {
        rawUrl = url;
        routePath = Router.pathOf(url);
        RouteMeta meta = Router.find(url);
        if (meta != null) {
            target = meta.getTarget();
            routeType = meta.getType();
            extraTypes = meta.getParams();
        }
        if (url != null && url.contains("?") && routeType != null) {
            Uri uri = Uri.parse(url.contains("://") ? url : "route://" + url);
            for (String key : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(key);
                routeParams.put(key, value);
                String type = extraTypes == null ? null : extraTypes.get(key);
                withParam(key, type == null ? value : RouteParams.ParamResolver.resolve(null, key, value, type));
            }
        }
    }

    public abstract R build();

    private Bundle bundle() {
        if (extras == null) extras = new Bundle();
        return extras;
    }

    public B withString(String key, String value) {
        bundle().putString(key, value);
        return (B) this;
    }

    public B putString(String key, String value) {
        return withString(key, value);
    }

    public B withInt(String key, int value) {
        bundle().putInt(key, value);
        return (B) this;
    }

    public B putInt(String key, int value) {
        return withInt(key, value);
    }

    public B putIntParam(String key, int value) {
        return withInt(key, value);
    }

    public B withLong(String key, long value) {
        bundle().putLong(key, value);
        return (B) this;
    }

    public B putLong(String key, long value) {
        return withLong(key, value);
    }

    public B withBoolean(String key, boolean value) {
        bundle().putBoolean(key, value);
        return (B) this;
    }

    public B putBoolean(String key, boolean value) {
        return withBoolean(key, value);
    }

    public B putShort(String key, short value) {
        bundle().putShort(key, value);
        return (B) this;
    }

    public B putByte(String key, byte value) {
        bundle().putByte(key, value);
        return (B) this;
    }

    public B putFloat(String key, float value) {
        bundle().putFloat(key, value);
        return (B) this;
    }

    public B putDouble(String key, double value) {
        bundle().putDouble(key, value);
        return (B) this;
    }

    public B putSerializable(String key, Serializable value) {
        bundle().putSerializable(key, value);
        return (B) this;
    }

    public B putParcelable(String key, Parcelable value) {
        bundle().putParcelable(key, value);
        return (B) this;
    }

    public B putExtras(Bundle values) {
        if (values != null) bundle().putAll(values);
        return (B) this;
    }

    /** Puts a value of any plain type under its own type; others as their text. */
    public B withParam(String key, Object value) {
        if (value == null || value instanceof String) return withString(key, (String) value);
        if (value instanceof Integer) return withInt(key, (Integer) value);
        if (value instanceof Long) return withLong(key, (Long) value);
        if (value instanceof Boolean) return withBoolean(key, (Boolean) value);
        if (value instanceof Short) return putShort(key, (Short) value);
        if (value instanceof Byte) return putByte(key, (Byte) value);
        if (value instanceof Float) return putFloat(key, (Float) value);
        if (value instanceof Double) return putDouble(key, (Double) value);
        if (value instanceof Parcelable) return putParcelable(key, (Parcelable) value);
        if (value instanceof Serializable) return putSerializable(key, (Serializable) value);
        return withString(key, value.toString());
    }

    public B withExtra(String key, Object value) {
        return withParam(key, value);
    }

    public B putParam(String key, Object value) {
        return withParam(key, value);
    }

    public B setCallback(Callback callback) {
        this.callback = callback;
        return (B) this;
    }

    public B withCallback(Callback callback) {
        return setCallback(callback);
    }

    public B setTag(String tag) {
        routeTag = tag;
        return (B) this;
    }

    /**
     * Runs the route: an activity starts from the given context, or from the application context
     * in a new task; a SERVICE route gives its provider, a FRAGMENT route a new fragment, a METHOD
     * route the method's result.
     */
    public Object navigation(Context context) {
        Context ctx = context != null ? context : Router.AppContextProvider.getAppContext();
        BaseRouter<?> router = build();
        if (router instanceof UriRouter) return ((UriRouter) router).start(ctx);
        if (router instanceof ActivityRoute) {
            ((ActivityRoute) router).start(ctx);
            return null;
        }
        return router.execute();
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigate(Context context) {
        return navigation(context);
    }

    public Object navigate() {
        return navigation(null);
    }

    public Object open(Context context) {
        return navigation(context);
    }

    public Object open() {
        return navigation(null);
    }

    public Object get() {
        return navigation(null);
    }

    public Object execute() {
        return navigation(null);
    }
}
