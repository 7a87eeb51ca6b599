/*
 * Binds each menu item's icon and text into a row layout and handles taps by list position. A tap
 * at positions 0 to 4 first opens a fixed destination and then sends one analytics event. Any
 * other position does nothing in either branch. Both the route and the event depend only on the
 * position, so the order of items in the data list must match this mapping.
 */
package com.melranor.user.personal.adapter

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.adapter.BaseAdapter
import com.melranor.viaui.utils.getDrawableCompat as loadDrawable
import com.melranor.user.R
import com.melranor.user.trainrecord.ui.TrainRecordListActivity
import app.analytics.TrackUtil
import router.Router
import com.melranor.user.data.PersonalMenuData as MenuItem
import config.UrlConfig

class HealthMenuAdapter : BaseAdapter<MenuItem, BaseViewHolder>(
    R.layout.user_recycler_item_health_menu
) {
    /**
     * The listener is installed once at construction, so every instance handles taps without
     * further setup.
     */
    init {
        setOnItemClickListener(createItemClickListener())
    }

    private fun createItemClickListener(): OnItemClickListener {
        // The adapter and view arguments are ignored, and only position selects the action.
        return OnItemClickListener { _, _, position ->
            when (position) {
                // Positions 0 and 2 open the hybrid web route with a page address from UrlConfig
                // as the url parameter. They call buildAndExecute without a context, while
                // positions 3 and 4 pass the adapter's context to buildAndStart.
                0 -> Router.build("/hybrid/web")
                    .withParam("url", UrlConfig.healthArchiveUrl())
                    .buildAndExecute()
                // Position 1 starts the training record activity directly rather than going
                // through Router.
                1 -> TrainRecordListActivity.start(context)
                2 -> Router.build("/hybrid/web")
                    .withParam("url", UrlConfig.ascvdUrl())
                    .buildAndExecute()
                // Position 3 opens a Flutter route and passes a fixed source_module string that
                // identifies this entry point.
                3 -> Router.build("/flutter/diet/manage")
                    .withParam("source_module", "个人中心记录饮食")
                    .buildAndStart(context)
                // Position 4 opens a Flutter route with no parameters.
                4 -> Router.build("/flutter/health/sleep_history")
                    .buildAndStart(context)

            }
            // Report the menu click for analytics
            when (position) {
                // Every branch sends the same event id, page_title, module_name and module_rank of
                // 2. Only icon_name and icon_rank change with position; for example, a tap at
                // position 1 sends icon_rank 1.
                0 -> {
                    TrackUtil.track(
                        "c_pageClick_519",
                        mutableMapOf(
                            "page_title" to "个人中心",
                            "module_name" to "健康管理",
                            "module_rank" to 2,
                            "icon_name" to "健康档案",
                            "icon_rank" to 0
                        )
                    )
                }
                1 -> {
                    TrackUtil.track(
                        "c_pageClick_519",
                        mutableMapOf(
                            "page_title" to "个人中心",
                            "module_name" to "健康管理",
                            "module_rank" to 2,
                            "icon_name" to "训练记录",
                            "icon_rank" to 1
                        )
                    )
                }
                2 -> {
                    TrackUtil.track(
                        "c_pageClick_519",
                        mutableMapOf(
                            "page_title" to "个人中心",
                            "module_name" to "健康管理",
                            "module_rank" to 2,
                            "icon_name" to "ASCVD评估",
                            "icon_rank" to 3
                        )
                    )
                }
                3 -> {
                    TrackUtil.track(
                        "c_pageClick_519",
                        mutableMapOf(
                            "page_title" to "个人中心",
                            "module_name" to "健康管理",
                            "module_rank" to 2,
                            "icon_name" to "饮食管理",
                            "icon_rank" to 4
                        )
                    )
                }
                4 -> {
                    TrackUtil.track(
                        "c_pageClick_519",
                        mutableMapOf(
                            "page_title" to "个人中心",
                            "module_name" to "健康管理",
                            "module_rank" to 2,
                            "icon_name" to "睡眠管理",
                            "icon_rank" to 5
                        )
                    )
                }
            }

        }
    }

    /**
     * The icon is resolved from item.menuIcon through loadDrawable with the adapter's context, and
     * the text is set as given.
     */
    override fun convert(holder: BaseViewHolder, item: MenuItem) {
        holder.setImageDrawable(
            R.id.iv_menu_icon,
            context.loadDrawable(item.menuIcon)
        )
        holder.setText(R.id.tv_menu_text, item.menuText)
    }
}
