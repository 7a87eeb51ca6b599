/*
 * Describes a web page to share and turns it into the Umeng UMWeb object that ShareAction sends.
 * Instances come only from Builder, because both constructors are private. Its chained setters
 * fill nullable fields, and build() hands the builder to the private secondary constructor, which
 * copies each value into the primary one. The object is Serializable, so it can travel in an
 * Intent or Bundle. Each call to convertToUMShare builds a new UMWeb.
 */
package com.melranor.common.share.data

import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.melranor.base.util.AppContext
import com.melranor.base.util.UrlUtils
import com.melranor.common.R
import java.io.Serializable

class WebShareData private constructor(
    private val title: String? = "", // 标题
    private val description: String? = "", // 描述
    url: String? = "",  // 跳转页面
    private val coverUrl: String? = null,
    val pageSource: String? = null,
    val id: String? = null
) : ShareData2, Serializable {
    override val shareType: ShareType
        get() = ShareType.WEB

    /**
     * Unlike title and description, the link is public, and the share dialog reads it for copying.
     */
    val url: String? = url

    /**
     * Every builder value is passed on, so an unset field arrives as null and the empty-string
     * defaults above never apply.
     */
    private constructor(builder: Builder) : this(
        builder.getTitle(),
        builder.getDescription(),
        builder.getUrl(),
        builder.getCoverUrl(),
        builder.getPageSource(),
        builder.getId()
    )

    fun convertToUMShare(): UMWeb {
        return UMWeb(url).apply {
            setTitle(title)
            setDescription(description)
            // With no cover, the bundled logo drawable becomes the thumbnail; otherwise the cover
            // URL is passed to resizeImageUrl with 200 before loading.
            if (coverUrl.isNullOrEmpty()) {
                setThumb(UMImage(AppContext.context, R.drawable.logo))
            } else {
                setThumb(UMImage(AppContext.context, UrlUtils.resizeImageUrl(200, coverUrl)))
            }
        }
    }

    class Builder {
        private var title: String? = null

        fun getTitle(): String? {
            return title
        }

        fun setTitle(title: String?): Builder {
            return apply { this.title = title }
        }

        private var description: String? = null

        fun getDescription(): String? {
            return description
        }

        fun setDescription(description: String?): Builder {
            return apply { this.description = description }
        }

        private var coverUrl: String? = null

        fun getCoverUrl(): String? {
            return coverUrl
        }

        fun setCoverUrl(coverUrl: String?): Builder {
            return apply { this.coverUrl = coverUrl }
        }

        private var url: String? = null

        fun getUrl(): String? {
            return url
        }

        fun setUrl(url: String?): Builder {
            return apply { this.url = url }
        }

        private var pageSource: String? = null

        fun getPageSource(): String? {
            return pageSource
        }

        fun setPageSource(pageSource: String?): Builder {
            return apply { this.pageSource = pageSource }
        }

        private var id: String? = null

        fun getId(): String? {
            return id
        }

        fun setId(id: String?): Builder {
            return apply { this.id = id }
        }

        /**
         * Fields left unset stay null; for example, a builder without setUrl yields a null link.
         */
        fun build(): WebShareData {
            return WebShareData(this)
        }
    }
}
