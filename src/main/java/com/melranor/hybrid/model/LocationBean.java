/*
 * A place as an address with float longitude and latitude; @Keep keeps the class and field names
 * through shrinking.
 */
package com.melranor.hybrid.model;

import androidx.annotation.Keep;

@Keep
public class LocationBean {
  public String address;
  public float longitude;
  public float latitude;

  public LocationBean(String address, float longitude, float latitude) {
    this.address = address;
    this.longitude = longitude;
    this.latitude = latitude;
  }
}
