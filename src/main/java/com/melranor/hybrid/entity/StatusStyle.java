/*
 * Gson-mapped status bar settings: a boxed Boolean visibility flag, null when unset, and a colour
 * string.
 */
package com.melranor.hybrid.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StatusStyle implements Serializable {

  @SerializedName("visible")
  public Boolean visible; //是否展示状态栏

  @SerializedName("color")
  public String color; //状态栏颜色
}
