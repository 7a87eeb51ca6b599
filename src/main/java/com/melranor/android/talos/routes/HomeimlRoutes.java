/*
 * Registers seven routes with the Router, six activities and one service; init does nothing. Param
 * types are given as strings, with primitive names such as int and boolean next to class names
 * such as java.lang.String.
 */
package com.melranor.android.talos.routes;

import android.content.Context;

import com.melranor.android.talos.RouteType;

import router.RouteGroup;
import router.RouteMeta;
import router.Router;

public class HomeimlRoutes implements RouteGroup {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // isEnableNext is declared as primitive boolean and from as String; the promotion route
        // below declares the same from key.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.home.ui.promotion.AddAssistantActivity")
                .setPath("/health/addassistant")
                .addParam("isEnableNext", "boolean")
                .addParam("from", "java.lang.String")
                .build()
        );
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.home.ui.promotion.PromotionActivity")
                .setPath("/home/promotion")
                .addParam("from", "java.lang.String")
                .build()
        );
        // The path is the lowercased class name, e.g. TrainQuesPanelActivity gives
        // /com.melranor.home.ui.guide.trainquespanelactivity. Both params are primitive int.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.home.ui.guide.TrainQuesPanelActivity")
                .setPath("/com.melranor.home.ui.guide.trainquespanelactivity")
                .addParam("missionQuestionState", "int")
                .addParam("missionTrainState", "int")
                .build()
        );
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.home.ui.guide.TrainGuideVideoActivity")
                .setPath("home/trainguide")
                .build()
        );
        // HomePageActivity declares four params: tabIndex as primitive int, and healthAction,
        // healthActionMap and forwardUri as Strings.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.home.ui.home.HomePageActivity")
                .setPath("/home/page")
                .addParam("tabIndex", "int")
                .addParam("healthAction", "java.lang.String")
                .addParam("healthActionMap", "java.lang.String")
                .addParam("forwardUri", "java.lang.String")
                .build()
        );
        // No params are declared for the challenge start screen.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.home.ui.home.ChallengeStartActivity")
                .setPath("/home/challenge")
                .build()
        );
        // Service route for HomeServiceImpl at /home/service, in the same form as the health,
        // login, train and user groups' service routes.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.SERVICE)
                .setClassName("com.melranor.home.router.HomeServiceImpl")
                .setPath("/home/service")
                .build()
        );
    }
}
