/*
 * Returns the fully qualified ContentCollectViewModel class name as a constant string, which
 * ContentCollectViewModelKeyProvider reads as its key.
 */
package com.melranor.health.content.viewmodel;

public final class ContentCollectViewModelClassName {
  public static String getClassName() {
    return "com.melranor.health.content.viewmodel.ContentCollectViewModel";
  }
}
