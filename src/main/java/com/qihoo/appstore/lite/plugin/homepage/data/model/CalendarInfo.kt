/*
 * Gson target for calendar text; the JSON keys yi, ji and h5Url fill yiDesc, jiDesc and jumpUrl.
 */
package com.qihoo.appstore.lite.plugin.homepage.data.model

import com.google.gson.annotations.SerializedName

data class CalendarInfo(
    @SerializedName("lunarInfo") val lunarInfo: String,
    @SerializedName("yi") val yiDesc: String,
    @SerializedName("ji") val jiDesc: String,
    @SerializedName("h5Url") val jumpUrl: String
)
