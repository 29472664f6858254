/*
 * Carries walk statistics shaped for a chart: a rate, a daily total, x-axis label lists, and named
 * integer series that may each point at a y-axis index.
 */
package com.taltalia.walk.model.responses

class WalkDayResponse {
    var rate = 0f
    var todayTotal = 0
    var xAxis: List<WalkDayXResponse>? = null
    var yAxis: List<WalkDaySeriesResponse>? = null
    var series: List<WalkDaySeriesResponse>? = null

    class WalkDayXResponse {
        var type: String? = null
        var data: List<String>? = null
    }

    class WalkDaySeriesResponse {
        var name: String? = null
        var type: String? = null
        var yAxisIndex: Int? = null
        var data: List<Int>? = null
    }
}
