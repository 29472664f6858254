/*
 * Holds the key names used to store and read saved values, such as the token, user id, skin
 * settings and first-run flag.
 */
package com.taltalia.walk.constant

object SpKey {

    // 是否为正常退出
    const val isExit="isExit"

    // token
    const val token="token"

    // 用户状态
    const val userStatus="userStatus"

    // 用户id
    const val userId="userId"

    const val isFirst="isFirst"

    // 皮肤颜色
    const val skiColor="skiColor"

    // 皮肤
    const val skiFile="skiFile"

    // 申请步数权限表示符
    const val applyStep="applyStep"

    const val clientId="clientId"

    const val oaid="oaid"


}
