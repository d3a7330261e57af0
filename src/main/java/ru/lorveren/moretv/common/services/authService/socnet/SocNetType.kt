package ru.lorveren.moretv.common.services.authService.socnet

/**
 * Social networks the login screen offers. id is the provider id the server lists for the network
 * (app/auth/providers); a network the server doesn't list shows no button.
 * containLoader tells whether the network's sign-in draws its own loader.
 */
enum class SocNetType(val id: Int? = null, val containLoader: Boolean = false) {
    VK(1),
    OK(2),
    Google(3),
    Yandex(4)
}
