/*
 * Shared event-bus keys, and a helper that tells the home screen's course listeners to refresh.
 */
package com.melranor.user.personal;

import com.jeremyliao.liveeventbus.LiveEventBus;
import home.event.HomeCourseRefreshEvent;

import org.jetbrains.annotations.NotNull;

public final class ConstKt {
   public static final void notifyHome() {
      HomeCourseRefreshEvent event = new HomeCourseRefreshEvent("", true);
      // Only observers that use the same "home_course_refresh" key and HomeCourseRefreshEvent type
      // receive this post.
      LiveEventBus.get("home_course_refresh", HomeCourseRefreshEvent.class).post(event);
   }

   @NotNull
   public static final String EVENT_EDIT_PERSONAL_INFO = "event_edit_personal_info";
   @NotNull
   public static final String user_event_change_info = "user_event_change_info";
}
