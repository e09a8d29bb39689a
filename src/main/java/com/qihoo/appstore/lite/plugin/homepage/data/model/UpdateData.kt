/*
 * Wrapper whose data field maps to UpdateInfo by its own name, with no annotation.
 */
package com.qihoo.appstore.lite.plugin.homepage.data.model

data class UpdateData(
    val data: UpdateInfo?
)
