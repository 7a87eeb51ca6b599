/*
 * Holds a button label and url for one alert action, and @Keep keeps it through code shrinking.
 */
package com.melranor.hybrid.model;

import androidx.annotation.Keep;

@Keep
public class AlertAction {
  public String text;
  public String url;
}
