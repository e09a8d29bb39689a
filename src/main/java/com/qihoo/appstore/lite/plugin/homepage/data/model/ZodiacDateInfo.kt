/*
 * Holds a Gson-mapped zodiac date range. The date property joins start and end with a hyphen, and
 * iconRes gets a resource id from enName through getIconRes.
 */
package com.qihoo.appstore.lite.plugin.homepage.data.model

import com.google.gson.annotations.SerializedName
import com.qihoo.appstore.lite.plugin.homepage.data.model.ZodiacModelKt.getIconRes

data class ZodiacDateInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("enName")
    val enName: String,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("endDate")
    val endDate: String,
) {
    /**
     * For example, "3.21" and "4.19" give "3.21-4.19".
     */
    val date: String
        get() = "$startDate-$endDate"
    val iconRes: Int
        get() = getIconRes(enName)
}
