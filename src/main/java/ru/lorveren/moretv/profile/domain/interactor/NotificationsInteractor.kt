package ru.lorveren.moretv.profile.domain.interactor

import ru.lorveren.moretv.notifications.domain.use_case.DisableNotificationPermissionReminderForever
import ru.lorveren.moretv.notifications.domain.use_case.FetchPermissionState
import ru.lorveren.moretv.notifications.domain.use_case.IncreaseNotificationPermissionReminderShownCount
import ru.lorveren.moretv.profile.domain.use_case.GetNotificationsBannerInfoUseCase

/**
 * Интерактор для получения данных о своих действиях с Push-уведомлениями.
 *
 * @getNotificationsBannerInfoUseCase - юзкейс для получения данных о том, что нужно ли отображать баннер с рекомендацией к Push-уведомлениям
 * @fetchPermissionState - юзкейс для получения данных о текущем состоянии разрешения на отображение пользователю Push-уведомлений
 * @increaseNotificationPermissionReminderShownCount - юзкейс для увеличения счетчика рекомендации к включению Push-уведомлений
 * @disableNotificationPermissionReminderForever - юзкейс для отключение рекомендации к включению Push-уведомлений
 */
class NotificationsInteractor(
    val getNotificationsBannerInfoUseCase: GetNotificationsBannerInfoUseCase,
    val fetchPermissionState: FetchPermissionState,
    val increaseNotificationPermissionReminderShownCount: IncreaseNotificationPermissionReminderShownCount,
    val disableNotificationPermissionReminderForever: DisableNotificationPermissionReminderForever,
)
