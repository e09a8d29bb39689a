package com.qihoo.appstore.lite.plugin.homepage.data.model

import homepage_100.JsonName

/**
 * List is nullable; callers must handle null as well as empty.
 */
data class ZodiacListData(
    @JsonName("data")
    val zodiacListInfo: List<ZodiacDateInfo>?
)
