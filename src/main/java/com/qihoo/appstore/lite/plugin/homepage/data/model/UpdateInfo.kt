/*
 * Carries the upgrade JSON key as upgradeInfo, null when the key is absent.
 */
package com.qihoo.appstore.lite.plugin.homepage.data.model

import com.google.gson.annotations.SerializedName

data class UpdateInfo(
    @SerializedName("upgrade") val upgradeInfo: UpgradeInfo?
)
