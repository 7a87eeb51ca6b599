/*
 * Registers the train module's routes: two method routes, one service and sixteen activities; init
 * does nothing. Paths come in two styles, short ones such as /train/ready and lowercased full
 * class names. Declared param types mix Strings, boxed types, and primitive int and boolean.
 */
package com.melranor.android.talos.routes;

import android.content.Context;

import com.melranor.android.talos.RouteType;

import router.RouteGroup;
import router.RouteMeta;
import router.Router;

public class TrainimlRoutes implements RouteGroup {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Both method routes target RouteMethod; this one declares course_task_json as a String,
        // the same key the /train/course activity route declares.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setClassName("com.melranor.train.util.RouteMethod")
                .setPath("/train/walk/course")
                .addParam("course_task_json", "java.lang.String")
                .build()
        );
        // Dialog route declaring title, content and schema as Strings; it shares RouteMethod with
        // the route above and differs only by path.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setClassName("com.melranor.train.util.RouteMethod")
                .setPath("/show/normaldialog")
                .addParam("title", "java.lang.String")
                .addParam("content", "java.lang.String")
                .addParam("schema", "java.lang.String")
                .build()
        );
        // Service route; the class-name string must match TrainServiceIml exactly.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.SERVICE)
                .setClassName("com.melranor.train.iml.TrainServiceIml")
                .setPath("/train/service")
                .build()
        );
        // The path is the lowercased class name, e.g. WeeklyPerformanceActivity gives
        // /com.melranor.train.course.ui.weeklyperformanceactivity. The next two compose routes
        // follow the same pattern.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.course.ui.WeeklyPerformanceActivity")
                .setPath("/com.melranor.train.course.ui.weeklyperformanceactivity")
                .build()
        );
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.course.compose.EffectiveTrainingShareActivity")
                .setPath("/com.melranor.train.course.compose.effectivetrainingshareactivity")
                .build()
        );
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.course.compose.StageSummaryShareActivity")
                .setPath("/com.melranor.train.course.compose.stagesummaryshareactivity")
                .build()
        );
        // TestResultActivity is reached through /train/estimation and declares estimationId as a
        // String.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.test.ui.TestResultActivity")
                .setPath("/train/estimation")
                .addParam("estimationId", "java.lang.String")
                .build()
        );
        // source is declared as a String and upgradeStepPlan as a boxed Boolean rather than
        // primitive boolean.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.test.ui.BleConnectActivity")
                .setPath("/ble/connect")
                .addParam("source", "java.lang.String")
                .addParam("upgradeStepPlan", "java.lang.Boolean")
                .build()
        );
        // connectScheme is the only declared param, as a String.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.test.ui.ConnectHeartRatePatchActivity")
                .setPath("/train/connect")
                .addParam("connectScheme", "java.lang.String")
                .build()
        );
        // The ready screen declares no params.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.test.ui.ReadyTestActivity")
                .setPath("/train/ready")
                .build()
        );
        // Declares course_task_json as a String, the same key and type as the /train/walk/course
        // method route.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.test.ui.CourseTrainGuideActivity")
                .setPath("/train/course")
                .addParam("course_task_json", "java.lang.String")
                .build()
        );
        // Cast debug screen at /cast/debug with no params.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.cast.activity.APICastActivity")
                .setPath("/cast/debug")
                .build()
        );
        // CreateTreatmentActivity sits at /train/treatment/result with no declared params.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.treatment.ui.CreateTreatmentActivity")
                .setPath("/train/treatment/result")
                .build()
        );
        // Like the weekly performance route, this path is the lowercased full class name.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.report.ui.CourseReportFeedbackActivity")
                .setPath("/com.melranor.train.report.ui.coursereportfeedbackactivity")
                .build()
        );
        // Lowercased class-name path again; scheduleStateId is declared as a String, the same key
        // and type as the /health/weekRecord route.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.report.ui.CourseReportActivity")
                .setPath("/com.melranor.train.report.ui.coursereportactivity")
                .addParam("scheduleStateId", "java.lang.String")
                .build()
        );
        // The novice week's screens: course list, summary, feedback question and completion.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.novice.ui.NoviceGuidanceActivity")
                .setPath("/com.melranor.train.novice.ui.noviceguidanceactivity")
                .build()
        );
        // Declares eight params: courseId, flowId, requestId and summeryInfo as Strings, and
        // efficientDurationSecond, trainedDurationSecond, energyCost and status as primitive int.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.novice.ui.NoviceSettlementActivity")
                .setPath("/com.melranor.train.novice.ui.novicesettlementactivity")
                .addParam("courseId", "java.lang.String")
                .addParam("flowId", "java.lang.String")
                .addParam("efficientDurationSecond", "int")
                .addParam("trainedDurationSecond", "int")
                .addParam("energyCost", "int")
                .addParam("status", "int")
                .addParam("requestId", "java.lang.String")
                .addParam("summeryInfo", "java.lang.String")
                .build()
        );
        // Declares the same courseId and flowId String keys as the settlement route.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.novice.ui.NoviceFeedbackActivity")
                .setPath("/com.melranor.train.novice.ui.novicefeedbackactivity")
                .addParam("courseId", "java.lang.String")
                .addParam("flowId", "java.lang.String")
                .build()
        );
        // from is declared as primitive int here, while the home promotion routes declare from as
        // a String; firstCompleteGuide is primitive boolean.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.train.novice.ui.NoviceCompleteActivity")
                .setPath("/com.melranor.train.novice.ui.novicecompleteactivity")
                .addParam("from", "int")
                .addParam("firstCompleteGuide", "boolean")
                .build()
        );
    }
}
