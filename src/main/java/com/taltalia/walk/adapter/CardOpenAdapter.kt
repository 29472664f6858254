/*
 * Lists drawn card results, each showing its icon, an xN count, a new-card badge and a type icon
 * chosen by rarity, in the item_card_open_layout view. Unlike the other card adapters it takes no
 * click listener. The list starts as the constructor's items, and setData replaces it and redraws
 * every row.
 */
package com.taltalia.walk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.taltalia.walk.R
import com.taltalia.walk.model.responses.TaskDrawResponse
import com.taltalia.walk.utils.ImageUtils

class CardOpenAdapter(
    private val items: List<TaskDrawResponse.TaskOptions>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var taskOptions: List<TaskDrawResponse.TaskOptions> = ArrayList()

    init {
        taskOptions = items
    }

    /**
     * The count follows taskOptions, the list that binding reads, so setData may pass any length.
     */
    override fun getItemCount(): Int {
        return taskOptions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        var icon: String? = taskOptions[i].icon
        (holder as CardOpenHolder).apply {
            ImageUtils.loadImage(icon, ivCardIcon)

            // The count is prefixed with x, so num 3 shows x3.
            tvCardNum.text = "x" + taskOptions[i].num
            // The badge shows only when isNew is exactly 1; any other value hides it with GONE,
            // which also frees its space.
            if (taskOptions[i].isNew == 1) {
                ivNewCardSign.visibility = View.VISIBLE
            } else {
                ivNewCardSign.visibility = View.GONE
            }

            // Rarity 0 gets car_green_icon, and every other value gets the card_piece image.
            if (taskOptions[i].rarity == 0) {
                ivIconType.setImageResource(R.mipmap.car_green_icon)

            } else {
                ivIconType.setImageResource(R.mipmap.card_piece)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_open_layout, parent, false)
        return CardOpenHolder(view)

    }

    /**
     * Only taskOptions is replaced; the items property given to the constructor stays as it was.
     */
    fun setData(taskOptions: List<TaskDrawResponse.TaskOptions>) {
        this.taskOptions = taskOptions
        notifyDataSetChanged()
    }

    inner class CardOpenHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCardIcon: RoundedImageView = itemView.findViewById(R.id.iv_card_Icon)
        val ivIconType: AppCompatImageView = itemView.findViewById(R.id.iv_iconType)
        val tvCardNum: AppCompatTextView = itemView.findViewById(R.id.tv_cardNum)
        val ivNewCardSign: AppCompatImageView = itemView.findViewById(R.id.iv_newCardSign)
    }

}
