/*
 * Holds a Gson-mapped weather payload. The nested area, air and real objects are read from JSON by
 * their serialized names. The outer class flattens them into site, temperature, icon and desc
 * strings for display.
 */
package com.qihoo.appstore.lite.plugin.homepage.data.model

import com.google.gson.annotations.SerializedName

data class WeatherInfo(
    @SerializedName("area")
    val area: Area,
    @SerializedName("air")
    val air: Air,
    @SerializedName("real")
    val real: Real,
    @SerializedName("h5Url")
    val jumpUrl: String,
) {

    val site: String
        get() = area.district
    val temperature: String
        get() = real.temperature
    val icon: String
        get() = real.icon
    /**
     * Joins the weather name and the air tip with a middle dot, so "Sunny" and "Good" give
     * "Sunny·Good".
     */
    val desc: String
        get() = "${real.weatherName}·${air.tip}"

    data class Area(
        //城市code
        @SerializedName("cityCode")
        val cityCode: Int,
        //归属区
        @SerializedName("district")
        val district: String
    )


    data class Air(
        //空气质量
        @SerializedName("tip")
        val tip: String,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("pm")
        val pm: String
    )

    data class Real(
        //天气名称
        @SerializedName("weather_name")
        val weatherName: String,
        //当前温度
        @SerializedName("temperature")
        val temperature: String,
        @SerializedName("icon")
        val icon: String
    )
}
