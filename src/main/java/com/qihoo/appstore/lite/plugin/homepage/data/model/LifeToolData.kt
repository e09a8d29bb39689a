package com.qihoo.appstore.lite.plugin.homepage.data.model

import homepage_100.wz

/**
 * lifeToolInfo may be null, so callers must check it before reading weather, calendar or zodiac.
 */
data class LifeToolData(
    @wz("data") val lifeToolInfo: LifeToolInfo?
)
