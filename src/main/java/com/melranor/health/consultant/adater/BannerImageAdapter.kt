/*
 * Binds article entities into banner pages. onCreateHolder inflates the health_banner_image_title
 * layout, and BannerViewHolder caches its image, title and tag views. onBindView fills those views
 * from each entity. A null holder or entity is tolerated through safe calls, which yield an empty
 * url and title.
 */
package com.melranor.health.consultant.adater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melranor.health.R
import com.melranor.health.content.data.ArticleItemEntity
import com.melranor.viaui.widget.ViaImageView
import com.melranor.viaui.widget.ViaLabel
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(data:List<ArticleItemEntity>) :
    BannerAdapter<ArticleItemEntity, BannerImageAdapter.BannerViewHolder>(data) {

    override fun onBindView(holder: BannerViewHolder?, entity: ArticleItemEntity?, position: Int, size: Int) {
        holder?.imageView?.setUrl(entity?.coverUrl?:"")
        holder?.titleView?.text = entity?.title ?: ""
        // The tag label shows only the first tag, and is hidden when the list is empty or the
        // entity is null.
        if (entity?.tagNameList?.isNotEmpty() == true) {
            holder?.tagLabel?.visibility = View.VISIBLE
            holder?.tagLabel?.setText(entity?.tagNameList?.firstOrNull() ?:"")
        } else {
            holder?.tagLabel?.visibility = View.GONE
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.health_banner_image_title, parent, false)
        return BannerViewHolder(view)
    }

    inner class BannerViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * Because of !!, holder creation throws if the layout lacks any of these ids.
         */
        val imageView: ViaImageView = rootView.findViewById(R.id.image)!!
        val titleView: TextView = rootView.findViewById(R.id.bannerTitle)!!
        val tagLabel:ViaLabel = rootView.findViewById(R.id.tag)!!
    }
}
