package ru.lorveren.moretv.common.services.authService.socnet

/**
 * Social networks the login screen offers. id is the provider id the server lists for the network
 * (app/auth/providers); this server lists none, so no network has one and no button is shown.
 * containLoader tells whether the network's sign-in draws its own loader.
 */
enum class SocNetType(val id: Int? = null, val containLoader: Boolean = false) {
    VK,
    OK,
    Google,
    Yandex
}
