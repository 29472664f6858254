/*
 * Shows each task option only as an icon, loaded through ImageUtils.loadImageBlack into the
 * adpater_card_close layout. Taps are forwarded to the listener given at construction, with the
 * position and item. The list comes from the constructor and can be swapped by setData, which
 * redraws all rows.
 */
package com.taltalia.walk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.taltalia.walk.R
import com.taltalia.walk.interfaces.AdapterClickListener
import com.taltalia.walk.model.responses.TaskResponse
import com.taltalia.walk.utils.ImageUtils

class CardCloseAdapter(
    private val mContext: Context,
    listObject: List<TaskResponse.TaskOptions>,
    adapterClickListener: AdapterClickListener<TaskResponse.TaskOptions>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var taskOptions: List<TaskResponse.TaskOptions> = ArrayList()
    private var adapterClickListener: AdapterClickListener<TaskResponse.TaskOptions>? = null

    init {
        taskOptions = listObject
        this.adapterClickListener = adapterClickListener
    }

    override fun getItemCount(): Int {

       return taskOptions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as CardHold).apply {
            // Only the icon is bound; no name, count or rarity is read from the option here.
            ImageUtils.loadImageBlack(taskOptions[i].icon,ivIcon)

            // The tap reports the position and item from the bind that set this listener; the
            // listener is dereferenced with !!, so it must be non-null.
            holder.itemView.setOnClickListener {
                adapterClickListener!!.setOnItemClickListener(i,taskOptions[i])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext)
                .inflate(R.layout.adpater_card_close, parent, false)
        return CardHold(view)
    }

    fun setData(taskOptions: List<TaskResponse.TaskOptions>) {
        this.taskOptions = taskOptions
        notifyDataSetChanged()
    }

    inner class CardHold(itemView: View):RecyclerView.ViewHolder(itemView){
        val ivIcon: RoundedImageView = itemView.findViewById(R.id.iv_icon)
    }
}
