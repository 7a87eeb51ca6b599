/*
 * Registers the user module's 21 routes: 19 activities, one v4 fragment and one service; init does
 * nothing. Several record-entry screens share the /health/add_ prefix. The feedback screens mix
 * short paths with lowercased full class names.
 */
package com.melranor.android.talos.routes;

import android.content.Context;

import com.melranor.android.talos.RouteType;

import router.RouteGroup;
import router.RouteMeta;
import router.Router;

public class UserimlRoutes implements RouteGroup {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Upload weight screen at /health/add_weight; the weight list route follows at
        // /health/weight_list.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.weight.ui.UploadWeightActivity")
                .setPath("/health/add_weight")
                .build()
        );
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.weight.ui.WeightActivity")
                .setPath("/health/weight_list")
                .build()
        );
        // Profile editing and settings screens, neither of which declares params.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.personal.ui.EditPersonalInfoActivity")
                .setPath("/user/userinfo")
                .build()
        );
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.personal.ui.SettingActivity")
                .setPath("/user/setting")
                .build()
        );
        // The only FRAGMENT_V4 entry in these route groups: PersonalFragment at /user/personal.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.FRAGMENT_V4)
                .setClassName("com.melranor.user.personal.ui.PersonalFragment")
                .setPath("/user/personal")
                .build()
        );
        // A train-record list that is registered in the user group under a /train path.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.trainrecord.ui.TrainRecordListActivity")
                .setPath("/train/record")
                .build()
        );
        // The class string AddFatterLiverActivity must match the class exactly; the path is
        // /health/add_fatty_liver.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.fatterliver.ui.AddFatterLiverActivity")
                .setPath("/health/add_fatty_liver")
                .build()
        );
        // GreetingActivity from the compose package, at /user/compose.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.compose.GreetingActivity")
                .setPath("/user/compose")
                .build()
        );
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.bloodacid.ui.AddBloodAcidActivity")
                .setPath("/health/add_blood_acid")
                .build()
        );
        // The path is the lowercased class name, e.g. FeedbackCommitSuccessActivity gives
        // /com.melranor.user.feedback.ui.feedbackcommitsuccessactivity.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.feedback.ui.FeedbackCommitSuccessActivity")
                .setPath("/com.melranor.user.feedback.ui.feedbackcommitsuccessactivity")
                .build()
        );
        // Feedback detail uses a short path and declares id as primitive int.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.feedback.ui.FeedbackDetailActivity")
                .setPath("/feedback/detail")
                .addParam("id", "int")
                .build()
        );
        // Lowercased class-name path; typeId is declared as primitive int and extraImgUri as a
        // String.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.feedback.ui.FeedbackCommitActivity")
                .setPath("/com.melranor.user.feedback.ui.feedbackcommitactivity")
                .addParam("typeId", "int")
                .addParam("extraImgUri", "java.lang.String")
                .build()
        );
        // Same lowercased class-name path pattern, with no params.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.feedback.ui.FeedBackNewActivity")
                .setPath("/com.melranor.user.feedback.ui.feedbacknewactivity")
                .build()
        );
        // Declares extraImgUri as a String, the same key the feedback commit route declares.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.feedback.ui.FeedbackActivity")
                .setPath("/user/feedback")
                .addParam("extraImgUri", "java.lang.String")
                .build()
        );
        // The feedback list follows the lowercased class-name pattern with no params.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.feedback.ui.FeedbackListActivity")
                .setPath("/com.melranor.user.feedback.ui.feedbacklistactivity")
                .build()
        );
        // Blood pressure entry, another /health/add_ path like those for weight, blood acid, blood
        // sugar and blood lipids.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.bloodpressure.ui.AddBloodPressureActivity")
                .setPath("/health/add_blood_pressure")
                .build()
        );
        // Device list at /mine/my_devices with no params.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.device.ui.DeviceActivity")
                .setPath("/mine/my_devices")
                .build()
        );
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.bloodsugar.ui.AddBloodSugarActivity")
                .setPath("/health/add_blood_sugar")
                .build()
        );
        // UploadBloodFatActivity is registered under /health/add_blood_lipids.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.bloodfat.ui.UploadBloodFatActivity")
                .setPath("/health/add_blood_lipids")
                .build()
        );
        // Heart-lung list at /health/assesslist.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.user.heartlung.ui.HeartLungListActivity")
                .setPath("/health/assesslist")
                .build()
        );
        // Service route for UserServiceImpl at /user/service, registered last.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.SERVICE)
                .setClassName("com.melranor.user.router.UserServiceImpl")
                .setPath("/user/service")
                .build()
        );
    }
}
