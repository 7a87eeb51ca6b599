package com.melranor.hybrid.entity;

import java.io.Serializable;

import u7.c_2;

/**
 * visible is a Boolean, so an absent value stays null, which is distinct from false.
 */
public class NavBack implements Serializable {

  @c_2("url")
  public String url; //跳转地址

  @c_2("visible")
  public Boolean visible; //是否展示返回按钮
}
