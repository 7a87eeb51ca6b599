package com.melranor.hybrid.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import u7.c_2;

@Keep
public class ImagePreviewBean implements Serializable {

  @c_2("images")
  List<ImagePreviewItemBean> images;

  /**
   * Defaults to 0 when absent. It is not checked against the size of images.
   */
  @c_2("position")
  int position;

  public List<ImagePreviewItemBean> getImages() {
    return images;
  }

  public int getPosition() {
    return position;
  }
}
