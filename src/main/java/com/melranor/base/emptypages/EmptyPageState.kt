/*
 * Pairs a page state with the optional view shown for it.
 */
package com.melranor.base.emptypages

import android.view.View

class EmptyPageState(val state: Pages) {
    var view: View? = null
}
