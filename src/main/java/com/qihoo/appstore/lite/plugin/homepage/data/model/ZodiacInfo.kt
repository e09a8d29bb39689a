package com.qihoo.appstore.lite.plugin.homepage.data.model

import com.qihoo.appstore.lite.plugin.homepage.data.model.ZodiacModelKt.getIconRes
import homepage_100.JsonName

/**
 * Scores stay strings as received; name is read from "zodiacName" and desc from "multi_context".
 */
data class ZodiacInfo(
    @JsonName("zodiacName")
    val name: String,
    @JsonName("enName")
    val enName: String,
    //爱情指数
    @JsonName("love")
    val loveScore: String,
    //工作指数
    @JsonName("cause")
    val causeScore: String,
    //财运指数
    @JsonName("fortune")
    val fortuneScore: String,
    @JsonName("multi_context")
    val desc: String,
    @JsonName("h5Url")
    val jumpUrl: String
) {
    val iconRes: Int
        get() = getIconRes(enName)
}
