/*
 * Sealed set of navigation targets and flow commands for the register and login flow.
 * RegisterFlowViewModel sends them through its navigation channel, either passed unchanged to
 * sendNavigationEvent or as NavigateBack after ProcessBack. SomethingWentWrongScreen is the only
 * variant that carries data.
 */
package ru.lorveren.moretv.register_login.ui

sealed class RegisterFlowNavigateEvent {

    /**
     * As a data class with null defaults, two instances holding equal keys compare equal.
     */
    data class SomethingWentWrongScreen(
        val resultKey1: String? = null,
        val resultKey2: String? = null
    ) : RegisterFlowNavigateEvent()
    object WrongPasswordScreen : RegisterFlowNavigateEvent()
    object RegisterScreen: RegisterFlowNavigateEvent()
    object PasswordRestoredScreen : RegisterFlowNavigateEvent()
    object RegisterSuccessScreen : RegisterFlowNavigateEvent()
    object EmailNotFoundScreen: RegisterFlowNavigateEvent()
    object EmailAlreadyExistsScreen: RegisterFlowNavigateEvent()
    object LoginByPinCodeScreen: RegisterFlowNavigateEvent()
    object LoginByEmailScreen: RegisterFlowNavigateEvent()
    object FirstTimeScreen: RegisterFlowNavigateEvent()
    object ChooseLoginMethodScreen: RegisterFlowNavigateEvent()
    object EnterPasswordScreen: RegisterFlowNavigateEvent()
    object FinishFlow: RegisterFlowNavigateEvent()
    /**
     * RegisterFlowViewModel emits this when onEvent receives ProcessBack.
     */
    object NavigateBack : RegisterFlowNavigateEvent()
    object FinishFlowWithRegisterSuccess: RegisterFlowNavigateEvent()
    object FinishFlowWithLoginSuccess: RegisterFlowNavigateEvent()
}
