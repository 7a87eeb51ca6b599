/*
 * Copies two mission state integers from a route's bundle onto a TrainQuesPanelActivity.
 */
package com.melranor.home.ui.guide;

import android.os.Bundle;

import router.RouteBinder;

public class TrainQuesPanelActivityBinder implements RouteBinder {

  /**
   * These constants are the bundle keys, so they must match the names under which a route stores
   * the values.
   */
  private static final String missionQuestionState = "missionQuestionState";

  private static final String missionTrainState = "missionTrainState";

  public TrainQuesPanelActivityBinder() {
  }

  @Override
  public void bind(Object target, Bundle source) {
    TrainQuesPanelActivity realTarget = (TrainQuesPanelActivity) target;
    // A null bundle leaves the activity untouched.
    if (source == null) {
      return;
    }
    // Each setter runs only when its key exists, so an absent key keeps the activity's current
    // value instead of writing getInt's default of 0.
    if (source.containsKey(missionQuestionState)) {
        realTarget.setMissionQuestionState(source.getInt(missionQuestionState));
    } 
    if (source.containsKey(missionTrainState)) {
        realTarget.setMissionTrainState(source.getInt(missionTrainState));
    } 
  }
}
