package ru.lorveren.moretv.common.player

import androidx.appcompat.app.AlertDialog

class ConfigAlertDialog(private val helper: VodPlayer<*>.PlaybackHelper) : (((AlertDialog.Builder) -> Unit) -> Unit) {

    /**
     * The caller only fills in the builder; the helper shows the dialog.
     */
    override fun invoke(configure: (AlertDialog.Builder) -> Unit) {
        helper.showAlertDialog(configure)
    }
}
