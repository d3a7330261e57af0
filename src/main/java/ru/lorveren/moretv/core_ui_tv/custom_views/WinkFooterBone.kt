/*
 * View-side bone that turns a link into a bitmap through generateQrCode, or returns null when no
 * link is given.
 */
package ru.lorveren.moretv.core_ui_tv.custom_views

import android.graphics.Bitmap
import pro.horovodovodo4ka.bones.ui.ViewBone
import ru.lorveren.moretv.core.utils.generateQrCode

class WinkFooterBone: ViewBone() {

    fun generateWinkQr(url: String?): Bitmap? {
        if (!url.isNullOrEmpty())
            return  generateQrCode(url)
        return null
    }
}
