package com.melranor.hybrid.entity;

import java.io.Serializable;

import u7.c_2;

/**
 * visible stays null when absent, which is distinct from false.
 */
public class StatusStyle implements Serializable {

  @c_2("visible")
  public Boolean visible; //是否展示状态栏

  @c_2("color")
  public String color; //状态栏颜色
}
