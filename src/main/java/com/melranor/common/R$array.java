/*
 * Holds one int identifier, remote_config_types, as a compile-time constant.
 */
package com.melranor.common;

public final class R$array {
   public static final int remote_config_types = 2130903041;

   private R$array() {
   }
}
