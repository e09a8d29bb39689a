package com.qihoo.appstore.lite.plugin.homepage.data.model

import homepage_100.wz

/**
 * All four fields are non-null Strings, unlike the nullable wrappers in the update models.
 */
data class CalendarInfo(
    @wz("lunarInfo") val lunarInfo: String,
    @wz("yi") val yiDesc: String,
    @wz("ji") val jiDesc: String,
    @wz("h5Url") val jumpUrl: String
)
