package ru.lorveren.moretv.navigation

/**
 * Интерфейс, управляющий состоянием VPN-снекбара
 */
interface VpnSnackbarStateHolder {

    fun dismissVpnSnackbar()

    /**
     * Reports current visibility, so callers can check before calling dismissVpnSnackbar.
     */
    val isVpnSnackbarShowing: Boolean

}
