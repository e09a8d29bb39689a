/*
 * Holds a Gson-mapped zodiac fortune entry: love, cause and fortune scores as strings, a
 * description from multi_context and a jump URL from h5Url. The iconRes property gets a resource
 * id from enName through getIconRes.
 */
package com.qihoo.appstore.lite.plugin.homepage.data.model

import com.google.gson.annotations.SerializedName
import com.qihoo.appstore.lite.plugin.homepage.data.model.ZodiacModelKt.getIconRes

data class ZodiacInfo(
    @SerializedName("zodiacName")
    val name: String,
    @SerializedName("enName")
    val enName: String,
    //爱情指数
    @SerializedName("love")
    val loveScore: String,
    //工作指数
    @SerializedName("cause")
    val causeScore: String,
    //财运指数
    @SerializedName("fortune")
    val fortuneScore: String,
    @SerializedName("multi_context")
    val desc: String,
    @SerializedName("h5Url")
    val jumpUrl: String
) {
    val iconRes: Int
        get() = getIconRes(enName)
}
