package com.qihoo.appstore.lite.plugin.homepage.data.model

import com.qihoo.appstore.lite.plugin.homepage.R
import homepage_100.AppGlobals
import homepage_100.DeviceInfo

/**
 * 封装Upgrade（apk更新）信息
 */
data class UpgradeInfo(
    val apkDownloadUrl: String?,
    var cancelText: String? = AppGlobals.application.getString(R.string.update_next),
    var okText: String? = AppGlobals.application.getString(R.string.update_now),
    val contents: List<String>?,
    val force: Boolean,
    val title: String?,
    val vc: String?
) {
    /**
     * 下载地址和vc都不为空，且vc大于宿主版本名时返回true
     */
    fun canUse(): Boolean {
        // Compared part by part as numbers: "10.0.0" is above "9.5.0". The !! cannot throw because
        // the previous check already rejects null.
        return apkDownloadUrl.isNullOrEmpty().not()
                && vc.isNullOrEmpty().not()
                && compareVersions(vc!!, DeviceInfo.getHostVersionName()) > 0
    }

    /** Compares dot-separated versions part by part; a missing or non-numeric part counts as 0. */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.')
        val y = b.split('.')
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = (x.getOrNull(i)?.toIntOrNull() ?: 0).compareTo(y.getOrNull(i)?.toIntOrNull() ?: 0)
            if (c != 0) return c
        }
        return 0
    }
}
