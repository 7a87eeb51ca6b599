/*
 * Holder for the single array resource id, under type prefix 0x7f03.
 */
package com.melranor.hybrid.iml;

public final class R$array {
  public static final int remote_config_types=0x7f030001;
  private R$array() {}
}
