/*
 * Session and profile fields of a user, kept by @Keep; unset strings are null and ints 0.
 */
package com.melranor.hybrid.model;

import androidx.annotation.Keep;

@Keep
public class UserBean {
  public String uuid;
  public String token;
  public int channel;
  public String market;
  public String userId;
  public String userName;
  public int sex;

  public void setChannel(int channel) {
    this.channel = channel;
  }
}
