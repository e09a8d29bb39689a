/*
 * Gson wrapper whose data key fills lifeToolInfo, which stays null when absent.
 */
package com.qihoo.appstore.lite.plugin.homepage.data.model

import com.google.gson.annotations.SerializedName

data class LifeToolData(
    @SerializedName("data") val lifeToolInfo: LifeToolInfo?
)
