/*
 * Lists the resize modes a preview video can take, each holding an int mode.
 */
package com.melranor.compose.video.config

enum class ComposeResizeMode(var mode: Int) {
    FILL_WIDTH(1),
    FILL_HEIGHT(2),
}
