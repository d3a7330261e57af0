package ru.lorveren.moretv.profile.domain.interactor

import ru.lorveren.moretv.profile.domain.use_case.GetGiftedDaysUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetPromoInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetSaleInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetSubscriptionScreenUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetUserAuthInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetUserEmailConfirmationInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetUserSubscriptionInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.IsEmailConfirmationSentUseCase

/**
 * Интерактор для получения данных профиля
 *
 * @getPromoInfoUseCase - юзкейс для получения промо-акции
 * @getSubscriptionScreenUseCase - юзкейс для получения экрана подписки
 * @getGiftedDaysUseCase - юзкейс для получения данных о подареннных днях за подтвержденную электронную почту
 * @getUserAuthInfoUseCase - юзкейс для получения данных об авторизации пользователя
 * @getUserSubscriptionInfoUseCase - юзкейс для получения данных о подписке пользователя
 * @isEmailConfirmationSentUseCase - юзкейс для получения данных о том, что запрос на проверку эл. почты уже отправлен
 * @getUserEmailConfirmationInfoUseCase - юзкейс для получения данных об отправке письма на подтверждение эл. почты пользователю
 */
class GettingDataInteractor(
    val getPromoInfoUseCase: GetPromoInfoUseCase,
    val getSubscriptionScreenUseCase: GetSubscriptionScreenUseCase,
    val getGiftedDaysUseCase: GetGiftedDaysUseCase,
    val getUserAuthInfoUseCase: GetUserAuthInfoUseCase,
    val getUserSubscriptionInfoUseCase: GetUserSubscriptionInfoUseCase,
    val isEmailConfirmationSentUseCase: IsEmailConfirmationSentUseCase,
    val getUserEmailConfirmationInfoUseCase: GetUserEmailConfirmationInfoUseCase,
    val getSaleInfoUseCase: GetSaleInfoUseCase,
)
