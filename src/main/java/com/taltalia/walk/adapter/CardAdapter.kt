/*
 * Binds each task option as a card showing its icon, name, a progress bar of num toward
 * upgradeNum, and a text colour and background chosen by rarity, with one view per option inflated
 * from a single layout. The constructor stores the list and the click listener, and setData swaps
 * the list and redraws every row. onBindViewHolder reads whichever list is current, by position,
 * on each bind. Taps are passed to the listener with the bound position and item.
 */
package com.taltalia.walk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.taltalia.walk.R
import com.taltalia.walk.interfaces.AdapterClickListener
import com.taltalia.walk.model.responses.TaskResponse
import com.taltalia.walk.utils.ImageUtils
import com.taltalia.walk.widget.GaProgressBar

class CardAdapter(
    private val mContext: Context,
    listObject: List<TaskResponse.TaskOptions>,
    adapterClickListener: AdapterClickListener<TaskResponse.TaskOptions>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty but is replaced in init by the constructor list; both getItemCount and binding
     * read this field.
     */
    private var taskOptions: List<TaskResponse.TaskOptions> = ArrayList()
    private var adapterClickListener: AdapterClickListener<TaskResponse.TaskOptions>? = null

    init {
        taskOptions = listObject
        this.adapterClickListener = adapterClickListener
    }

    override fun getItemCount(): Int {
      return  taskOptions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        var icon :String? = taskOptions[i].icon
        (holder as CardHold).apply {
            ImageUtils.loadImage(icon, ivIcon)
            tvName.text = taskOptions[i].name
            // The bar's maximum is upgradeNum, so progress is shown as a fraction of it.
            progressBar.setMax(taskOptions[i].upgradeNum.toLong())
            // Once num reaches or passes upgradeNum, the text and bar are clamped to the maximum.
            // For example, num 12 with upgradeNum 10 shows 10/10 with a full bar and the
            // card_update image, while num 3 shows 3/10 with the card_piece image.
            if (taskOptions[i].num >= taskOptions[i].upgradeNum) {
                tvProgress.text = "${taskOptions[i].upgradeNum}/${taskOptions[i].upgradeNum}"
                ivProgress.setImageResource(R.mipmap.card_update);
                progressBar.setProgressColor(mContext.getColor(R.color.color_3AE449))
                progressBar.setProgress(taskOptions[i].upgradeNum.toLong())
            } else {
                ivProgress.setImageResource(R.mipmap.card_piece);
                progressBar.setProgressColor(mContext.getColor(R.color.color_1CB0F6))
                tvProgress.text = "${taskOptions[i].num}/${taskOptions[i].upgradeNum}"
                progressBar.setProgress(taskOptions[i].num.toLong())
            }

            // Only rarity 1 and 2 get their own colour and background; any other value, 0
            // included, falls to the last branch.
            if (taskOptions[i].rarity == 1) {
                tvName.setTextColor(mContext.getColor(R.color.color_99CCFF))
                clBg.setBackgroundResource(R.drawable.card_adapte_2_bg);
            }else if (taskOptions[i].rarity == 2) {
                tvName.setTextColor(mContext.getColor(R.color.color_FECC66))
                clBg.setBackgroundResource(R.drawable.card_adapte_yellow_bg);
            } else {
                tvName.setTextColor(mContext.getColor(R.color.color_FD99FF))
                clBg.setBackgroundResource(R.drawable.card_adapte_3_bg);
            }

            // The listener captures i from this bind, and adapterClickListener is dereferenced
            // with !! on every tap, so it must be non-null.
            holder.itemView.setOnClickListener {
                adapterClickListener!!.setOnItemClickListener(i,taskOptions[i])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext)
                .inflate(R.layout.adpater_card, parent, false)
        return CardHold(view)
    }

    /**
     * Replaces the list reference without copying items, then redraws every row because no finer
     * change is reported.
     */
    fun setData(taskOptions: List<TaskResponse.TaskOptions>) {
        this.taskOptions = taskOptions
        notifyDataSetChanged()
    }

    inner class CardHold(itemView: View):RecyclerView.ViewHolder(itemView){
        val ivIcon: RoundedImageView = itemView.findViewById(R.id.iv_icon)
        val progressBar: GaProgressBar = itemView.findViewById(R.id.progress_bar)
        val tvName: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val ivProgress: AppCompatImageView = itemView.findViewById(R.id.iv_progress)
        val tvProgress: AppCompatTextView = itemView.findViewById(R.id.tv_progress)
        val clBg: ConstraintLayout = itemView.findViewById(R.id.cl_bg)
    }
}
