/*
 * Shows task options as fixed-width cards in a RecyclerView and passes taps to a listener.
 * onCreateViewHolder inflates and sizes each card. onBindViewHolder chooses a step-count card or
 * an icon card from each option's status. setData swaps the shared list and redraws every row,
 * which is how later data reaches the screen.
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
import com.taltalia.walk.R
import com.taltalia.walk.interfaces.AdapterClickListener
import com.taltalia.walk.model.responses.TaskResponse
import com.taltalia.walk.utils.ImageUtils
import com.taltalia.walk.utils.ToolUtils
import java.util.ArrayList

/**
 * cardWidth is in dp. Each item is that wide once converted to px in onCreateViewHolder.
 */
class HomeCardAdapter(
    private val mContext: Context,
    listObject: List<TaskResponse.TaskOptions>,
    private var cardWidth: Int,
    adapterClickListener: AdapterClickListener<TaskResponse.TaskOptions>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list by reference; setData replaces it wholesale rather than copying or
     * merging.
     */
    private var taskOptions: List<TaskResponse.TaskOptions> = ArrayList()

    private var adapterClickListener: AdapterClickListener<TaskResponse.TaskOptions>? = null

    init {
        this.taskOptions=listObject;
        this.adapterClickListener = adapterClickListener
    }

    override fun getItemCount(): Int {
        return taskOptions.size
    }

    /**
     * Uses optionId as the row id; RecyclerView reads this only when stable ids are turned on.
     */
    override fun getItemId(position: Int): Long {
        return taskOptions[position].optionId.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Status 2 shows the formatted step count with a fixed label on its own line over step_bg;
        // for example step 12000 becomes the formatNumber text, a line break, then the label. Any
        // other status loads the option's icon instead.
        if (taskOptions[position].status==2){
            holder as CardHold
            holder.tvStep.setVisibility(View.VISIBLE);
            holder.tvStep.setText(ToolUtils.formatNumber(taskOptions[position].step) +"\n步数");
            // Clears any background before setting the step image, since holders are recycled
            // between both card kinds.
            holder.ivCard.setBackgroundResource(0);
            holder.ivCard.setImageResource(R.mipmap.step_bg);
        }else{
            holder as CardHold
            // Hides the step text so a recycled step card does not keep showing an old count.
            holder.tvStep.setVisibility(View.GONE);

            ImageUtils.loadImage(taskOptions[position].icon,holder.ivCard)
        }
        // The listener gets the position and item as they were at bind time.
        holder.itemView.setOnClickListener{v: View ->
            adapterClickListener!!.setOnItemClickListener(position, taskOptions[position])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.adpater_home_card, parent, false)
        // The width comes from cardWidth through dip2px and the height fills the parent; the
        // params are ConstraintLayout ones.
        view.setLayoutParams(ConstraintLayout.LayoutParams(ToolUtils.dip2px(cardWidth.toFloat()), ConstraintLayout.LayoutParams.MATCH_PARENT))
        return CardHold(view)
    }


    inner class CardHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCard: AppCompatImageView = itemView.findViewById(R.id.iv_card)
        val tvStep: AppCompatTextView = itemView.findViewById(R.id.tv_step)
    }


    /**
     * notifyDataSetChanged rebinds all rows, so no per-item diff is done.
     */
    fun setData(taskOptions: List<TaskResponse.TaskOptions>){
        this.taskOptions=taskOptions;
        notifyDataSetChanged();
    }

}
