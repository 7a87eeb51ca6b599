/*
 * Gson-mapped navigation bar colours, kept as strings: one for the background and one for text and
 * icons.
 */
package com.melranor.hybrid.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class NavStyle implements Serializable {

  @SerializedName("backgroundColor")
  public String backgroundColor; //背景颜色

  @SerializedName("textColor")
  public String textColor; //文字和图标的颜色
}
