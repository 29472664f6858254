/*
 * Holds string names for app events such as page closes, login steps and refresh requests.
 * mainPage here has the same value as in Constants.
 */
package com.taltalia.walk.constant

object EventKey {

    const val mainPage="mainPage"

    const val minePage="minePage"

    // 友盟页关闭广播
    const val closeUmengPage="closePage"

    // 刷新本地设置的卡牌信息
    const val refreshCard="refreshCard"

    // 刷新本地设置的皮肤资源
    const val refreshSkin="refreshSkin"

    const val wechatLogin="wechatLogin"

    const val bindPhone="bindPhone"

    const val bindLogin="bindLogin"

    const val refreshWalkStat="refreshWalkStat"

    const val refreshWalk="refreshWalk"


}
