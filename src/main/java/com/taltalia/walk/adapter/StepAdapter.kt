/*
 * Draws one circular progress cell per day of step history, with a day label under it. listDay and
 * listStep are parallel lists read by the same position; listDay sets the row count, so listStep
 * needs at least as many entries. Each cell is square and sized from the screen width so that
 * seven fit across. Positions 5 and 6 show fixed labels instead of their listDay text.
 */
package com.taltalia.walk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.walk.R
import com.taltalia.walk.utils.ToolUtils
import com.taltalia.walk.widget.CircularProgressView
import java.util.ArrayList

class StepAdapter(
    private val mContext: Context,
    listDay: List<String>,
    listStep: List<Int>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listDay: List<String> = ArrayList()

    private var listStep: List<Int> = ArrayList()

    init {
        this.listDay=listDay;
        this.listStep=listStep;
    }

    override fun getItemCount(): Int {
        return listDay.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The screen width, fed to dip2px as dp, loses 130 dp of spacing and is split by 7 with
        // integer division; for example 360 gives 230/7 = 32, then dip2px(32).
        var cellSize=(ToolUtils.dip2px(((ToolUtils.getScreenWidth(true)-40-60-30)/7).toFloat()));
        var params=LinearLayoutCompat.LayoutParams(cellSize,cellSize);
        holder as StepHold
        holder.cprogress.setLayoutParams(params);
        // 6000 steps is the goal that fills the ring.
        holder.cprogress.setMaxProgress(6000);

        // Counts at or above the goal are capped at 6000 and drawn in color_00B507; for example
        // 7500 shows a full ring and 3000 shows half in color_FF4500.
        if (listStep[position]>=6000){
            holder.cprogress.setProgress(6000);
            holder.cprogress.setProgColor(R.color.color_00B507);
        }else{
            holder.cprogress.setProgress(listStep[position]);
            holder.cprogress.setProgColor(R.color.color_FF4500);
        }

        // Resets to grey on every bind, because position 6 turns the text black and holders are
        // reused.
        holder.tvDay.setTextColor(mContext.getColor(R.color.color_999));
        when(position){
            5->{
                holder.tvDay.setText("昨日");
            }
            6->{
                holder.tvDay.setText("今日");
                holder.tvDay.setTextColor(mContext.getColor(R.color.black));
            }
            else->{
                holder.tvDay.setText(listDay[position]);
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.adpater_step, parent, false)
        return StepHold(view)
    }


    inner class StepHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cprogress: CircularProgressView = itemView.findViewById(R.id.cprogress)
        val tvDay: AppCompatTextView = itemView.findViewById(R.id.tv_day)
    }


    /**
     * Replaces both lists together, keeping them aligned, then redraws every row.
     */
    fun setData(listDay: List<String>,listStep: List<Int>){
        this.listDay=listDay;
        this.listStep=listStep;
        notifyDataSetChanged();
    }



}
