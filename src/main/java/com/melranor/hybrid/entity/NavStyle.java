package com.melranor.hybrid.entity;

import java.io.Serializable;

import u7.c_2;

/**
 * Colours are kept as raw strings. Nothing here parses them.
 */
public class NavStyle implements Serializable {

  @c_2("backgroundColor")
  public String backgroundColor; //背景颜色

  @c_2("textColor")
  public String textColor; //文字和图标的颜色
}
