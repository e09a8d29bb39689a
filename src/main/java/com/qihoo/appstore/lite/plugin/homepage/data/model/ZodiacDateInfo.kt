package com.qihoo.appstore.lite.plugin.homepage.data.model

import com.qihoo.appstore.lite.plugin.homepage.data.model.ZodiacModelKt.getIconRes
import homepage_100.JsonName

data class ZodiacDateInfo(
    @JsonName("name")
    val name: String,
    @JsonName("enName")
    val enName: String,
    @JsonName("startDate")
    val startDate: String,
    @JsonName("endDate")
    val endDate: String,
) {
    /**
     * Start and end joined by a hyphen, e.g. "03.21" and "04.19" give "03.21-04.19".
     */
    val date: String
        get() = "$startDate-$endDate"
    val iconRes: Int
        get() = getIconRes(enName)
}
