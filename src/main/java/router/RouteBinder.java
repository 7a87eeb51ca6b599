package router;

import android.os.Bundle;

/** Copies route extras into the fields of a target; found by Router.inject as `<Class>Binder`. */
public interface RouteBinder {
    void bind(Object target, Bundle values);
}
