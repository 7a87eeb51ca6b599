/*
 * Share text, links and ids, each null until set; @Keep keeps the names.
 */
package com.melranor.hybrid.model;

import androidx.annotation.Keep;

@Keep
public class ShareInfoBean {
  public String title;
  public String content;
  public String url;
  public String imageUrl;
  public String source;
  public String articleId;
}
