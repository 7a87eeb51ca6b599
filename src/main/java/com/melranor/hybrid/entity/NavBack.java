/*
 * Gson-mapped back-navigation settings: a target url and a Boolean flag for showing the back
 * button.
 */
package com.melranor.hybrid.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class NavBack implements Serializable {

  @SerializedName("url")
  public String url; //跳转地址

  @SerializedName("visible")
  public Boolean visible; //是否展示返回按钮
}
