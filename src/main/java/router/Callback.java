package router;

import app.router.BaseRouter;

/** Result of a route: arrival (success) or error. */
public interface Callback {
    default void onSuccess(BaseRouter<?> router) {
        onArrival(router);
    }

    default void onArrival(BaseRouter<?> router) {
    }

    default void onError(BaseRouter<?> router, Throwable e) {
    }
}
