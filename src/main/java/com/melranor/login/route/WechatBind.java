package com.melranor.login.route;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Keep;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melranor.base.util.ActivityManager;
import com.melranor.base.util.AppContext;

import pd.j_2;
import train.api.TrainService;

@Keep
public class WechatBind {

    @qd.a("/wechat/bind")
    public static void bind() {
        LoginRouter router = (LoginRouter) j_2.e("/login/service").C();
        router.weChatAuth("auth_state_from_scheme");
    }

    @qd.a("/generate/exercise/plan")
    public static void generateExerciseSolutionPlan() {
        TrainService service = (TrainService) j_2.e("/train/service").C();
        if (service != null) {
            service.generateExerciseSolutionPlan();
        }
        // This log is written whether or not the train service was found.
        eg.a.i("generateExerciseSolutionPlan", "/login/unauthorized");
    }

    @qd.a("/common/goWechat")
    public static void goWechat() {
        try {
            Uri uri = Uri.parse("weixin://");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With no top activity the intent is never started, and no message is shown.
            if (ActivityManager.INSTANCE.getTopActivity() != null) {
                ActivityManager.INSTANCE.getTopActivity().startActivity(intent);
            }
        } catch (ActivityNotFoundException exception) {
            ae.a.e(AppContext.getContext(), "未检测到微信").show();
        }
        eg.a.i("goWechat", "/common/goWechat");
    }

    @qd.a("/login/unauthorized")
    public static void unauthorized() {
        LiveEventBus.get("auth_re_login").post(true);
        eg.a.i("unauthorized", "/login/unauthorized");
    }

}
