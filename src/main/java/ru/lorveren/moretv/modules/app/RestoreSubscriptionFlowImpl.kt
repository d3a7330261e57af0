/*
 * Checks for a paid subscription starting from the given Bone and tells the user the outcome
 * through an alert. The restoration manager and alert viewer come from the global Kodein
 * container. runFlow suspends until restoreMoreAndGoogle returns, then picks a message by the type
 * of result. Only two result types lead to an alert.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.services.purchaseservice.restoration.RestorationManager
import ru.lorveren.moretv.common.ui.popup.AlertViewer
import ru.lorveren.moretv.modules.subscription.views.RestorationHost
import ru.lorveren.moretv.profile.domain.RestoreSubscriptionFlow

class RestoreSubscriptionFlowImpl : RestoreSubscriptionFlow, KodeinGlobalAware {

    /**
     * The RestorationHost argument is created when this object is built, but the manager is
     * fetched from the container only on first access, inside runFlow.
     */
    private val restorationManager: RestorationManager by instance(arg = RestorationHost())
    /**
     * Fetched eagerly when the object is built, so building it fails unless an AlertViewer binding
     * already exists.
     */
    private val alertViewer: AlertViewer = Kodein.global.direct.instance()

    override suspend fun runFlow(from: Bone) {

        // запускаем проверку покупки/подписки
        val restorationResult = restorationManager.restoreMoreAndGoogle(from)

        // Any result other than these two skips both branches, and the flow ends with no alert.
        if (restorationResult is RestorationManager.RestorationResult.Success) {

            // найден активный продукт и/или подписка под текущим GoogleId (есть платная подписка на текущем гугл аккаунте)
            alertViewer.show(ExceptionAlertType.Alert(), "", "Подписка восстановлена")

        } else if (restorationResult is RestorationManager.RestorationResult.NoAccountSubscription) {

            // предлагаем пользователю поменять текущий гугл аккаунт на тот, под которым платил
            alertViewer.show(ExceptionAlertType.Alert(), "На этой учётной записи подписка не найдена. Чтобы сменить учётную запись, перейди во вкладку Профиль", "Подписка не найдена")
        }

    }


}
