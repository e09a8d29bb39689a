/*
 * Wraps the JSON data array of zodiac date entries, which may be null.
 */
package com.qihoo.appstore.lite.plugin.homepage.data.model

import com.google.gson.annotations.SerializedName

data class ZodiacListData(
    @SerializedName("data")
    val zodiacListInfo: List<ZodiacDateInfo>?
)
