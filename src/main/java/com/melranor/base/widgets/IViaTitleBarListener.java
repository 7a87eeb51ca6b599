/*
 * Callback interface for reacting to a title bar's left-side click.
 */
package com.melranor.base.widgets;

public interface IViaTitleBarListener {
    void  leftClick();
}
