package com.melranor.hybrid.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import u7.c_2;

@Keep
public class ImagePreviewItemBean {

  @c_2("group")
  public String group;

  @c_2("url")
  @Nullable
  public String url;

  public String getGroup() {
    return group;
  }

  @Nullable
  public String getUrl() {
    return url;
  }
}
