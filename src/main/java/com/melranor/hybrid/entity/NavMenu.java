package com.melranor.hybrid.entity;

import java.io.Serializable;
import java.util.List;

import listener.OnMenuItemListener;
import com.google.gson.annotations.SerializedName;

/**
 * Menu entry. subMenu nests further entries of the same type.
 */
public class NavMenu implements Serializable {

  @SerializedName("id")
  public String id;

  @SerializedName("icon")
  public String icon; //图标

  @SerializedName("text")
  public String text; //文字

  @SerializedName("url")
  public String url;

  /**
   * Unlike the annotated fields, this has no @SerializedName name and is set in code through the setter.
   */
  public OnMenuItemListener onMenuItemListener; //点击事件

  @SerializedName("badge")
  public String badge; //红点

  /**
   * No @SerializedName name here either.
   */
  public List<NavMenu> subMenu;

  public OnMenuItemListener getOnMenuItemListener() {
    return onMenuItemListener;
  }

  public void setOnMenuItemListener(OnMenuItemListener onMenuItemListener) {
    this.onMenuItemListener = onMenuItemListener;
  }


}
