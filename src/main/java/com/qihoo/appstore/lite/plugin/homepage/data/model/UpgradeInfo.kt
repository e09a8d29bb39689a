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
        // Plain String comparison, character by character: "2.1.0" against "2.0.9" differs at '1'
        // > '0', giving true. The !! cannot throw because the previous check already rejects null.
        return apkDownloadUrl.isNullOrEmpty().not()
                && vc.isNullOrEmpty().not()
                && vc?.compareTo(DeviceInfo.getHostVersionName())!! > 0
    }
}
