package ru.lorveren.moretv.profile.domain.interactor

import ru.lorveren.moretv.profile.domain.use_case.ActivatePresentUseCase
import ru.lorveren.moretv.profile.domain.use_case.EnableAutoRenewingUseCase
import ru.lorveren.moretv.profile.domain.use_case.ExecuteSaleUseCase
import ru.lorveren.moretv.profile.domain.use_case.FetchPurchaseInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetOfferErrorTextUseCase
import ru.lorveren.moretv.profile.domain.use_case.LogoutUseCase
import ru.lorveren.moretv.profile.domain.use_case.SendConfirmationEmailUseCase
import ru.lorveren.moretv.profile.domain.use_case.SendFeedbackUseCase

/**
 * Интерактор действий профиля
 *
 * @logoutUseCase - юзкейс для совершения выхода и очистки данных приложения
 * @fetchPurchaseInfoUseCase - юзкейс для получения данных по активной подписке пользователя
 * @sendFeedbackUseCase - юзкейс для отправки форматированного фидбэка
 * @sendConfirmationEmailUseCase - юзкейс для отправки письма на подтверждение электронной почты
 */
class ActionsInteractor(
    val logoutUseCase: LogoutUseCase,
    val fetchPurchaseInfoUseCase: FetchPurchaseInfoUseCase,
    val sendFeedbackUseCase: SendFeedbackUseCase,
    val sendConfirmationEmailUseCase: SendConfirmationEmailUseCase,
    val enableAutorenewingUseCase: EnableAutoRenewingUseCase,
    val executeSaleUseCase: ExecuteSaleUseCase,
    val activatePresentUseCase: ActivatePresentUseCase,
    val getOfferErrorTextUseCase: GetOfferErrorTextUseCase
)
