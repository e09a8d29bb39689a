package com.qihoo.appstore.lite.plugin.homepage.data.model

import homepage_100.JsonName

data class WeatherInfo(
    @JsonName("area")
    val area: Area,
    @JsonName("air")
    val air: Air,
    @JsonName("real")
    val real: Real,
    @JsonName("h5Url")
    val jumpUrl: String,
) {

    /**
     * Derived values below are computed on each read and are not part of equals, hashCode or copy.
     */
    val site: String
        get() = area.district
    val temperature: String
        get() = real.temperature
    val icon: String
        get() = real.icon
    /**
     * Weather name and air tip joined by a middle dot, e.g. "Sunny" and "Good" give "Sunny·Good".
     */
    val desc: String
        get() = "${real.weatherName}·${air.tip}"

    data class Area(
        //城市code
        @JsonName("cityCode")
        val cityCode: Int,
        //归属区
        @JsonName("district")
        val district: String
    )


    data class Air(
        //空气质量
        @JsonName("tip")
        val tip: String,
        @JsonName("icon")
        val icon: String,
        @JsonName("pm")
        val pm: String
    )

    data class Real(
        //天气名称
        @JsonName("weather_name")
        val weatherName: String,
        //当前温度
        @JsonName("temperature")
        val temperature: String,
        @JsonName("icon")
        val icon: String
    )
}
