/*
 * Result callback: onSuccess takes no data, and onFailure receives an int code.
 */
package com.melranor.common.upgrade;

public interface OnUpgradeListener {
    public void onSuccess();
    public void onFailure(int code);
}
