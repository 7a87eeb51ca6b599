/*
 * Gson-mapped preview image with a group label and a nullable url, both read through getters, so
 * callers must handle a null url.
 */
package com.melranor.hybrid.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@Keep
public class ImagePreviewItemBean {

  @SerializedName("group")
  public String group;

  @SerializedName("url")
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
