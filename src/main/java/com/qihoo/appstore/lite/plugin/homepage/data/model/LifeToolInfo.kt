/*
 * Groups the weather, calendar and zodiac sections parsed from one JSON object, each under its own
 * key.
 */
package com.qihoo.appstore.lite.plugin.homepage.data.model

import com.google.gson.annotations.SerializedName

data class LifeToolInfo(
    @SerializedName("weather") val weatherInfo: WeatherInfo,
    @SerializedName("calendar") val calendarInfo: CalendarInfo,
    @SerializedName("zodiac") val zodiacInfo: ZodiacInfo
)
