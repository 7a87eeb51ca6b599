/*
 * Applies the isEnableNext flag and the from string, the keys AddAssistantRouter's builder writes,
 * to an AddAssistantActivity.
 */
package com.melranor.home.ui.promotion;

import android.os.Bundle;

import router.RouteBinder;

public class AddAssistantActivityBinder implements RouteBinder {

  private static final String isEnableNext = "isEnableNext";

  private static final String from = "from";

  public AddAssistantActivityBinder() {
  }

  @Override
  public void bind(Object target, Bundle source) {
    AddAssistantActivity realTarget = (AddAssistantActivity) target;
    // A null bundle returns before the activity is touched.
    if (source == null) {
      return;
    }
    // The containsKey check means an absent flag keeps the activity's own value instead of
    // getBoolean's default of false.
    if (source.containsKey(isEnableNext)) {
        realTarget.setEnableNext(source.getBoolean(isEnableNext));
    } 
    if (source.containsKey(from)) {
        realTarget.setFrom(source.getString(from));
    } 
  }
}
