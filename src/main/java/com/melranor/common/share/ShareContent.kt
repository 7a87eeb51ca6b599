/*
 * Immutable share payload (title, description, link and icon resource) that can only be created
 * through its nested builder. Unset text fields stay null, and an unset icon stays 0.
 */
package com.melranor.common.share

class ShareContent private constructor(
    val title: String?,
    val description: String?,
    val url: String?,
    val icon:Int
) {

    private constructor(builder: Builder) : this(builder.title, builder.description, builder.url, builder.icon)

    class Builder {
        var title: String? = null
            private set
        var description: String? = null
            private set
        var url: String? = null
            private set
        // Zero means no icon was chosen; ShareIconResolver maps it to the default logo.
        var icon: Int = 0
            private set

        // Each setter returns the same builder, so calls can be chained and later calls overwrite
        // earlier values.
        fun title(title: String) = apply { this.title = title }

        fun description(description: String) = apply { this.description = description }

        fun url(url: String) = apply { this.url = url }

        fun icon(icon: Int) = apply { this.icon = icon }

        fun build(): ShareContent {
            return ShareContent(this)
        }
    }

}
