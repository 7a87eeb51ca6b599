/*
 * Immutable share parameters assembled through Builder. Each setter returns the builder so calls
 * can be chained, and build copies the builder's current values. Unset text fields stay null and
 * the logo stays 0, and ShareConfig replaces these with its own defaults. The builder's properties
 * have private setters, so only its set methods can change them.
 */
package com.melranor.common.share

class ShareParam private constructor(builder: Builder) {
    val title: String? = builder.title
    val description: String? = builder.description
    val url: String? = builder.url
    val logo: Int

    init {
        logo = builder.logo
    }

    class Builder {
        var title: String? = null
            private set
        var description: String? = null
            private set
        var url: String? = null
            private set
        var logo = 0
            private set

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setDescription(description: String): Builder {
            this.description = description
            return this
        }

        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun setLogo(logo: Int): Builder {
            this.logo = logo
            return this
        }

        fun build(): ShareParam {
            // Each call produces an independent snapshot, so later setter calls do not affect
            // ShareParam objects already built.
            return ShareParam(this)
        }
    }
}
