package com.qihoo.appstore.lite.plugin.homepage.data.model

import homepage_100.wz

/**
 * upgradeInfo may be null, and even when present it needs canUse() before use.
 */
data class UpdateInfo(
    @wz("upgrade") val upgradeInfo: UpgradeInfo?
)
