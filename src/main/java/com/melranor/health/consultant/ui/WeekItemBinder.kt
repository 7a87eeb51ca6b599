/*
 * Binds one week-grid cell, switching between the consultant text and the remark frame by the
 * record's isActive flag.
 */
package com.melranor.health.consultant.ui

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.adapter.BaseAdapter
import com.melranor.health.databinding.HealthRecyclerItemWeekBinding
import com.melranor.health.consultant.data.TrainRecord as WeekDayRecord

class WeekItemBinder : BaseAdapter.ItemBinder<WeekDayRecord> {

    override fun bind(holder: BaseViewHolder, item: WeekDayRecord) {
        val binding = HealthRecyclerItemWeekBinding.bind(holder.itemView)
        // Both views are set in each branch, because a recycled item view keeps the visibility it
        // had for its previous record.
        if (item.isActive) {
            binding.tvConsultant.visibility = View.GONE
            binding.flRemark.visibility = View.VISIBLE
        } else {
            binding.tvConsultant.visibility = View.VISIBLE
            binding.flRemark.visibility = View.GONE
        }
    }
}
