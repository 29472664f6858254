/*
 * Spaces the items of a grid-style RecyclerView. In each full row the spacing is split so every
 * column gets the same total inset and neighbours sit exactly spacing apart. An incomplete final
 * row is instead centred by padding its outer items. getItemOffsets picks the case for each item
 * from its adapter position and the state's item count, then hands off to one of two helpers that
 * write into outRect.
 */
package com.taltalia.walk.widget

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CardOpenItemDecoration(private val spanCount: Int, private val spacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        // Number of items in the incomplete final row, e.g. 7 items in 3 columns gives 1. It is 0
        // when itemCount is a multiple of spanCount, and then no row is treated as last.
        val lastRowCount = itemCount % spanCount

        // 判断是否为最后一行
        val isLastRow = lastRowCount != 0 && position >= itemCount - lastRowCount
        if (isLastRow) {
            handleLastRow(outRect, position, itemCount, lastRowCount, parent)
        } else {
            handleRegularRow(outRect, position)
        }
    }

    // 处理常规行（确保间距一致）
    private fun handleRegularRow(outRect: Rect, position: Int) {
        // With spacing 30 and 3 columns, columns 0, 1 and 2 get left/right insets of 30/10, 20/20
        // and 10/30, so every item loses 40 px and each gap between neighbours adds up to 30.
        val column = position % spanCount
        // 动态计算左右间距（保证总间距恒定）
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        // The first row gets no top inset; every later row gets spacing above it.
        if (position >= spanCount) outRect.top = spacing
    }

    // 处理最后一行的居中（计算精确间距）
    private fun handleLastRow(
        outRect: Rect,
        position: Int,
        itemCount: Int,
        lastRowCount: Int,
        parent: RecyclerView
    ) {
        // Column inside the final row, counted from that row's first item.
        val col = position - (itemCount - lastRowCount)
        val parentWidth = parent.width - parent.paddingLeft - parent.paddingRight
        // 条目之间的总间距
        val totalSpacing = (spanCount - 1) * spacing
        // 计算每个条目的实际宽度
        val itemWidth = (parentWidth - totalSpacing) / spanCount
        // 计算总项目宽度
        val totalItemWidth = itemWidth * lastRowCount
        // 居中偏移量 = (父容器宽度 - 总项目宽度 - 总间距) / 2
        val centerOffset = (parentWidth - (totalItemWidth + (lastRowCount - 1) * spacing)) / 2
        // E.g. inner width 930, spacing 30, 3 columns, 1 leftover item: itemWidth is (930 - 60) /
        // 3 = 290 and centerOffset is (930 - 290) / 2 = 320. The final row always gets top
        // spacing, even when itemCount < spanCount makes it the first row too.
        outRect.top = spacing
        when (col) {
            0 -> {
                outRect.left = centerOffset
                outRect.right = spacing / 2
            } // 第一个列
            // Checked after 0, so a single leftover item takes the first branch and gets
            // centerOffset on the left and spacing / 2 on the right.
            lastRowCount - 1 -> {
                outRect.left = spacing / 2
                outRect.right = centerOffset
            } // 最后一列
            else -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            } // 中间列
        }
    }

    // dp 转像素
    private fun getDp(value: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return ((value * scale).toInt())
    }
}
