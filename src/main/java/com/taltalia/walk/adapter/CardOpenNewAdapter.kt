/*
 * Lays out drawn cards in rows, where the caller has already split the cards into a list of rows.
 * Each bound row clears its LinearLayout and inflates one item_card_open_layout view per card. The
 * views are sized so that four cards and three gaps fill the screen width minus a horizontal
 * padding, and a short last row is centred. Taps on the row go to the listener with the row
 * position and a card from that row.
 */
package com.taltalia.walk.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.taltalia.walk.R
import com.taltalia.walk.interfaces.AdapterClickListener
import com.taltalia.walk.model.responses.TaskDrawResponse
import com.taltalia.walk.utils.ImageUtils
import com.taltalia.walk.utils.ToolUtils

/**
 * 多种卡片内容展示
 */
class CardOpenNewAdapter(
    private val rows: List<List<TaskDrawResponse.TaskOptions>>,
    adapterItemClickListener: AdapterClickListener<TaskDrawResponse.TaskOptions>
) : RecyclerView.Adapter<CardOpenNewAdapter.RowViewHolder>() {

    private var adapterClickListener: AdapterClickListener<TaskDrawResponse.TaskOptions>? = null

    init {
        this.adapterClickListener = adapterItemClickListener
    }

    override fun getItemCount(): Int = rows.size

    class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rowContainer: LinearLayout = itemView.findViewById(R.id.rowContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_open_row_layout, parent, false)
        return RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val rowItems = rows[position]
        val isLastRow = position == rows.size - 1
        val count = rowItems.size

        // 根据是否最后一行和数量设置居中/左对齐
        holder.rowContainer.gravity = if (isLastRow && count < 4) {
            Gravity.CENTER_HORIZONTAL
        } else {
            Gravity.START
        }

        // A recycled holder still contains the card views of the row it showed before, so they are
        // removed before new ones are added.
        holder.rowContainer.removeAllViews()

        val context = holder.itemView.context
        val margin = dpToPx(10, context)
        val screenWidth = context.resources.displayMetrics.widthPixels
        val paddingHorizontal = ToolUtils.dip2px(64f)

        // 计算每个item的宽度
        val itemWidth = (screenWidth - paddingHorizontal - margin * 3) / 4

        rowItems.forEachIndexed { index, itm ->

            // 获取RoundedImageView并加载图片
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_card_open_layout, holder.rowContainer, false)
            val imageView = view.findViewById<RoundedImageView>(R.id.iv_card_Icon)
            ImageUtils.loadImage(itm.icon, imageView)

            // 设置 item 的图标
            if (rowItems[index].rarity == 0) {
                view.findViewById<AppCompatImageView>(R.id.iv_iconType)
                    .setImageResource(R.mipmap.car_green_icon)
            } else {
                view.findViewById<AppCompatImageView>(R.id.iv_iconType)
                    .setImageResource(R.mipmap.card_piece)
            }

            if (rowItems[index].isNew == 1) {
                view.findViewById<AppCompatImageView>(R.id.iv_newCardSign).visibility = View.VISIBLE
            } else {
                view.findViewById<AppCompatImageView>(R.id.iv_newCardSign).visibility = View.GONE
            }

            view.findViewById<AppCompatTextView>(R.id.tv_cardNum).text = "x" +
                    rowItems[index].num

            val params =
                LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The last card gets no end margin, so a full row uses exactly the three gaps counted
            // in itemWidth.
            if (index != rowItems.lastIndex) {
                params.marginEnd = margin
            }

            view.layoutParams = params
            holder.rowContainer.addView(view)
            holder.rowContainer.setOnClickListener {
                adapterClickListener!!.setOnItemClickListener(position, rowItems[index])
                println("被点击事件了rowContainerrowContainerrowContainerrowContainerrowContainerrowContainerrowContainerrowContainerrowContainer  " )
            }

        }
    }

    private fun dpToPx(dp: Int, context: Context): Int {
        // Multiplies by the display density and truncates, so 10 dp at density 2.75 gives 27 px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }
}
