package com.qihoo.appstore.lite.plugin.homepage.data.model

import homepage_100.wz

/**
 * Once this object exists, its weather, calendar and zodiac parts are all non-null.
 */
data class LifeToolInfo(
    @wz("weather") val weatherInfo: WeatherInfo,
    @wz("calendar") val calendarInfo: CalendarInfo,
    @wz("zodiac") val zodiacInfo: ZodiacInfo
)
