/*
 * Static route handlers, registered by path through RouteAnnotation, that act on the activity
 * ActivityManager reports as topmost. One shows a two-button dialog and, on cancel, may navigate
 * to a given route; the other starts a walk course through the router-provided TrainService,
 * taking parameters from a JSON CourseTask or, without JSON, from values saved in KvStore. Both do
 * nothing when the top activity or service is missing.
 */
package com.melranor.train.util;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.melranor.base.util.ActivityManager;
import com.melranor.base.util.KvStore;
import com.melranor.train.api.data.CourseBeforeQuestion;
import com.melranor.train.api.data.CourseTask;
import com.melranor.viaui.dialog.ViaDialog;
import com.melranor.viaui.dialog.ViaDialogListener;

import router.Router;

import route.RouteAnnotation;

import train.api.TrainService;

/**
 * Kept from code shrinking so the annotated static methods stay available under their names.
 */
@Keep
public class RouteMethod {

    @RouteAnnotation("/show/normalDialog")
    public static void showNormalDialog(String title, String message ,String route) {
        // The dialog needs a support fragment manager, so it is shown only when the top activity
        // is a FragmentActivity.
        if (ActivityManager.INSTANCE.getTopActivity() != null && ActivityManager.INSTANCE.getTopActivity() instanceof FragmentActivity) {
            ViaDialog.Companion.create(builder -> {
                builder.setFragmentManager(((FragmentActivity) ActivityManager.INSTANCE.getTopActivity()).getSupportFragmentManager());
                builder.setTitle(title);
                builder.setContent(message);
                builder.setPositiveText("确定");
                builder.setNegativeText("取消");
                builder.setListener(new ViaDialogListener() {
                    @Override
                    public void onDialogOpened(@NonNull ViaDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDialogCancelled(@NonNull ViaDialog dialog) {
                        dialog.dismiss();
                        // Navigation happens only from the cancel callback and only for a
                        // non-empty route; a null or empty route just dismisses.
                        if (route!=null&&!route.isEmpty()) {
                            Router.build(route).navigate();
                        }
                    }

                    @Override
                    public void onDialogClosed(@NonNull ViaDialog dialog) {

                    }
                });
                return null;
            });

        }
    }


    @RouteAnnotation("/train/walk/course")
    public static void goWalk(String datas) {
        TrainService trainService = (TrainService) Router.build("/train/service").navigate();
        if (datas != null) {
            if (trainService != null) {

                try {
                    if (ActivityManager.INSTANCE.getTopActivity() != null) {
                        // Malformed JSON throws here and is caught below, where it is only
                        // printed, so no course starts.
                        CourseTask courseTask = new Gson().fromJson(datas,CourseTask.class);

                        String QuestionnaireUrl="";
                        // Only the first before-course question supplies the questionnaire URL; a
                        // null or empty list leaves it empty.
                        if(courseTask.getCourseBeforeQuestionList()!=null&&!courseTask.getCourseBeforeQuestionList().isEmpty())
                        {
                            QuestionnaireUrl=((CourseBeforeQuestion) courseTask.getCourseBeforeQuestionList().get(0)).getQuestionnaireUrl();
                        }
                        // A finished value of 1 passes true and any other, such as 0, passes
                        // false; the flow id is always empty on this path.
                        trainService.startWalkCourse(ActivityManager.INSTANCE.getTopActivity(), courseTask.getCourseId(), courseTask.getTargetEffectDuration() ,courseTask.getFinished()==1, "", QuestionnaireUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            // With no JSON, the course saved under the walk_* keys is resumed; the defaults (empty
            // id, 0 time, false) stand for nothing saved.
            String courseId = KvStore.FACTORY.getInstance().getString("walk_course_id", "");
            int actual_completion_time = KvStore.FACTORY.getInstance().getInt("walk_course_time", 0);
            boolean walkCourseFinished = KvStore.FACTORY.getInstance().getBoolean("walk_course_finished", false);
            String flow_id = KvStore.FACTORY.getInstance().getString("walk_flow_id", "");
            String walkQuestionUrl = KvStore.FACTORY.getInstance().getString("walk_question_url", "");
            // An empty saved course id means there is nothing to resume, so no course starts.
            if (!courseId.isEmpty()) {
                if (trainService != null) {
                    if (ActivityManager.INSTANCE.getTopActivity() != null) {
                        trainService.startWalkCourse(ActivityManager.INSTANCE.getTopActivity(), courseId, actual_completion_time, walkCourseFinished, flow_id, walkQuestionUrl);
                    }
                }
            }
        }

    }


}
