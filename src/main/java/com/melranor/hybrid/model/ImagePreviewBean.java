/*
 * Gson-mapped image preview request: a list of items and a starting position, both package-private
 * and read through getters.
 */
package com.melranor.hybrid.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class ImagePreviewBean implements Serializable {

  @SerializedName("images")
  List<ImagePreviewItemBean> images;

  /**
   * Stays 0 when the JSON has no position.
   */
  @SerializedName("position")
  int position;

  public List<ImagePreviewItemBean> getImages() {
    return images;
  }

  public int getPosition() {
    return position;
  }
}
