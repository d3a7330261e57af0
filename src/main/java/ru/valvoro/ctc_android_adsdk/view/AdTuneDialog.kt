/*
 * Shows a list dialog with two entries, "token" and "advertiserInfo", each copying its matching
 * value to the system clipboard as plain text. The clipboard service is looked up once, at
 * construction. Each call to build creates a new dialog that can be cancelled.
 */
package ru.valvoro.ctc_android_adsdk.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class AdTuneDialog(var context: Context, private val token: String, private val advertiserInfo: String) {
    private val clipboard: ClipboardManager?

    init {
        clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    }

    private fun copyToClipboard(data: String) {
        // The value is used as both the clip label and its text.
        val clip: ClipData = ClipData.newPlainText(data, data)
        clipboard?.setPrimaryClip(clip)
    }

    fun build(): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this.context)
        // Click positions follow array order, so TOKEN (0) and ADVERTISER_INFO (1) must match the
        // order of these labels.
        builder.setItems(arrayOf<CharSequence>("token", "advertiserInfo")) { dialog, position ->
            when (position) {
                TOKEN -> copyToClipboard(token)
                ADVERTISER_INFO -> copyToClipboard(advertiserInfo)
            }
        }
            .setCancelable(true)

        return builder.create()
    }

    companion object {
        const val TOKEN: Int = 0
        const val ADVERTISER_INFO: Int = 1
    }
}
