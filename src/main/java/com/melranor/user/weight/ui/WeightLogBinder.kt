/*
 * Fills one weight log row: the date is shown with every "-" turned into "/", and the weight is
 * passed through trimOrDefault with "--" and then shown with a "kg" suffix.
 */
package com.melranor.user.weight.ui

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.extension.trimOrDefault
import com.melranor.user.databinding.UserRecyclerItemWeightLogBinding

import com.melranor.user.weight.data.WeightData as WeightLog

class WeightLogBinder : BaseAdapter.ItemBinder<WeightLog> {
    override fun bind(holder: BaseViewHolder, item: WeightLog) {
        UserRecyclerItemWeightLogBinding.bind(holder.itemView).run {
            tvData.text = item.date.replace("-", "/")
            tvWeight.text = "${item.weight.trimOrDefault("--")}kg"
        }
    }
}
