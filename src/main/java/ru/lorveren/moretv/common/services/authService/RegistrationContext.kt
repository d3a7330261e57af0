package ru.lorveren.moretv.common.services.authService

/**
 * Why the login or registration flow was opened: a plain sign-in, or restoring a subscription the
 * user already has.
 */
enum class RegistrationContext {
    StandardRegister,
    IHaveSubscription
}
