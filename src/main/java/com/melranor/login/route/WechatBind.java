package com.melranor.login.route;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Keep;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melranor.base.util.ActivityManager;
import com.melranor.base.util.AppContext;
import android.util.Log;

import route.RouteAnnotation;
import router.Router;
import toast.ToastUtil;
import train.api.TrainService;

@Keep
public class WechatBind {

    @RouteAnnotation("/wechat/bind")
    public static void bind() {
        LoginRouter router = (LoginRouter) Router.build("/login/service").navigation();
        router.weChatAuth("auth_state_from_scheme");
    }

    @RouteAnnotation("/generate/exercise/plan")
    public static void generateExerciseSolutionPlan() {
        TrainService service = (TrainService) Router.build("/train/service").navigation();
        // When no train service is found at that path the call is skipped, but the log line still
        // runs.
        if (service != null) {
            service.generateExerciseSolutionPlan();
        }
        Log.i("generateExerciseSolutionPlan", "/login/unauthorized");
    }

    @RouteAnnotation("/common/goWechat")
    public static void goWechat() {
        try {
            Uri uri = Uri.parse("weixin://");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With no top activity nothing starts and no toast shows. If no app handles the
            // scheme, startActivity throws ActivityNotFoundException and a toast is shown on the
            // application context instead. The log runs in either case.
            if (ActivityManager.INSTANCE.getTopActivity() != null) {
                ActivityManager.INSTANCE.getTopActivity().startActivity(intent);
            }
        } catch (ActivityNotFoundException exception) {
            ToastUtil.makeText(AppContext.getContext(), "未检测到微信").show();
        }
        Log.i("goWechat", "/common/goWechat");
    }

    @RouteAnnotation("/login/unauthorized")
    public static void unauthorized() {
        // Posts true under the key auth_re_login; code observing that key on LiveEventBus receives
        // it.
        LiveEventBus.get("auth_re_login").post(true);
        Log.i("unauthorized", "/login/unauthorized");
    }

}
