/*
 * Describes today's step task: step counts, a purchase status, and two card lists holding
 * purchased options and locked options. The whole object is parcelled so it can pass between
 * Android components. The parcel constructor reads the three integers and then the two lists, in
 * the same order writeToParcel wrote them. Each list element is a nested TaskOptions rebuilt
 * through its own CREATOR. This TaskOptions is a separate type from TaskDrawResponse.TaskOptions
 * and has different fields.
 */
package com.taltalia.walk.model.responses

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class TaskResponse() : Parcelable {

    var todayStep: Int = 0//今天步数
    var nextStep: Int = 0//剩余步数
    var status: Int = 0//是否已购买 0否 1 是
    var options: ArrayList<TaskOptions>? = null//已购买卡片
    var lockOptions: ArrayList<TaskOptions>? = null//未购买卡片


    constructor(parcel: Parcel) : this() {
        todayStep = parcel.readInt()
        nextStep = parcel.readInt()
        status = parcel.readInt()
        // options and lockOptions are read back to back. A null list is written as length -1 and
        // reads back as null, so the second list still starts at the right offset.
        options = parcel.createTypedArrayList(TaskOptions)
        lockOptions = parcel.createTypedArrayList(TaskOptions)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(todayStep)
        parcel.writeInt(nextStep)
        parcel.writeInt(status)
        parcel.writeTypedList(options)
        parcel.writeTypedList(lockOptions)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Android Parcelable
     * framework requires.
     */
    companion object CREATOR : Parcelable.Creator<TaskResponse> {
        override fun createFromParcel(parcel: Parcel): TaskResponse {
            return TaskResponse(parcel)
        }

        override fun newArray(size: Int): Array<TaskResponse?> {
            return arrayOfNulls(size)
        }
    }

    class TaskOptions() : Parcelable {
        var cardId: Int = 0
        var name: String = ""
        var icon: String = ""
        var file: String? = null
        var detailFile: String? = null
        var bgColor: String? = null
        var upgradeNum: Int = 0//用于升级的数量
        var num: Int = 0//卡片总数量 如果status是3 表示已经获得的数量
        var rarity: Int = 0//稀有度
        var status: Int = 0//卡片状态 0 未获得 1置顶 2 未置顶 3已获得&&未置顶
        var step: Int = 0//步数 未获得时显示
        var optionId: Int = 0


        /**
         * Mirrors writeToParcel field by field, including the three nullable strings between icon
         * and upgradeNum. Adding a field means adding it at the same position on both sides.
         */
        constructor(parcel: Parcel) : this() {
            cardId = parcel.readInt()
            // name and icon are non-null properties and are always written as non-null strings, so
            // these !! assertions hold for Parcels produced by writeToParcel.
            name = parcel.readString()!!
            icon = parcel.readString()!!
            file = parcel.readString()
            detailFile = parcel.readString()
            bgColor = parcel.readString()
            upgradeNum = parcel.readInt()
            num = parcel.readInt()
            rarity = parcel.readInt()
            status = parcel.readInt()
            step = parcel.readInt()
            optionId = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cardId)
            parcel.writeString(name)
            parcel.writeString(icon)
            parcel.writeString(file)
            parcel.writeString(detailFile)
            parcel.writeString(bgColor)
            parcel.writeInt(upgradeNum)
            parcel.writeInt(num)
            parcel.writeInt(rarity)
            parcel.writeInt(status)
            parcel.writeInt(step)
            parcel.writeInt(optionId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TaskOptions> {
            override fun createFromParcel(parcel: Parcel): TaskOptions {
                return TaskOptions(parcel)
            }

            override fun newArray(size: Int): Array<TaskOptions?> {
                return arrayOfNulls(size)
            }
        }

    }
}
