package ru.lorveren.moretv.common.player

internal class ConfigAlertDialog(private val helper: VodPlayer<*>.PlaybackHelper) : (((Boolean) -> Unit) -> Unit) {

    /**
     * The helper shows the dialog and passes the user's answer to confirm.
     */
    override fun invoke(confirm: (Boolean) -> Unit) {
        helper.showAlertDialog(confirm)
    }
}
