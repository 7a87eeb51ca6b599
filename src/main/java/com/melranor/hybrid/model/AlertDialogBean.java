package com.melranor.hybrid.model;

import java.io.Serializable;

/**
 * Describes an alert as a Serializable bean: an int type, text and image fields, and up to three
 * AlertAction buttons.
 */
public class AlertDialogBean implements Serializable {
  public int type;
  public String title;
  public String message;
  public String image;
  public String icon;
  public AlertAction positive;
  public AlertAction negative;
  public AlertAction neutral;
}
