/*
 * Carries a draw result: an isAd flag plus a list of card options, both written to and rebuilt
 * from a Parcel so the object can pass between Android components. The outer writeToParcel and the
 * parcel constructor must keep the same field order. The nested TaskOptions follows the same
 * pattern for each card. Its list is written through writeTypedList and read back through
 * createTypedArrayList using the TaskOptions CREATOR.
 */
package com.taltalia.walk.model.responses

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class TaskDrawResponse() : Parcelable {

    var isAd: Int = 2 //否  1:是  2：否，如果is_ad为1，返回卡片信息非必填
    var options: ArrayList<TaskOptions>? = null


    constructor(parcel: Parcel) : this() {
        isAd = parcel.readInt()
        // A null options list is written by writeTypedList as length -1, and createTypedArrayList
        // turns that back into null rather than an empty list.
        options = parcel.createTypedArrayList(TaskOptions)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isAd)
        parcel.writeTypedList(options)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Android Parcelable
     * framework looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<TaskDrawResponse> {
        override fun createFromParcel(parcel: Parcel): TaskDrawResponse {
            return TaskDrawResponse(parcel)
        }

        override fun newArray(size: Int): Array<TaskDrawResponse?> {
            return arrayOfNulls(size)
        }
    }

    class TaskOptions() : Parcelable {
        var cardId: Int = 0
        var name: String = ""
        var rarity: Int = 0
        var rarityIcon: String = ""
        var stepIcon: String? = null
        var icon: String? = ""
        var num: Int = 0//卡片总数量
        var currentNum: Int = 0//已拥有数量
        var upgradeNum: Int = 0//用于升级的数量
        var isNew: Int = 2


        /**
         * Reads fields in exactly the order writeToParcel writes them; swapping any two reads
         * misaligns every later field.
         */
        constructor(parcel: Parcel) : this() {
            cardId = parcel.readInt()
            // name and rarityIcon are non-null properties and are written as non-null strings, so
            // the !! assertions hold for Parcels produced by writeToParcel.
            name = parcel.readString()!!
            rarity = parcel.readInt()
            rarityIcon = parcel.readString()!!
            stepIcon = parcel.readString()
            icon = parcel.readString()
            num = parcel.readInt()
            currentNum = parcel.readInt()
            upgradeNum = parcel.readInt()
            isNew = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cardId)
            parcel.writeString(name)
            parcel.writeInt(rarity)
            parcel.writeString(rarityIcon)
            parcel.writeString(stepIcon)
            parcel.writeString(icon)
            parcel.writeInt(num)
            parcel.writeInt(currentNum)
            parcel.writeInt(upgradeNum)
            parcel.writeInt(isNew)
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
