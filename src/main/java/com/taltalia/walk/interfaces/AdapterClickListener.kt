/*
 * Callback contract for list item clicks, receiving the clicked position and its model.
 */
package com.taltalia.walk.interfaces

/**
 * page: RecyclerView点击监听
 */
interface AdapterClickListener <T>{

    fun setOnItemClickListener(itemPosition: Int, model: T)
}
