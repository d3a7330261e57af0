/*
 * Restores a subscription starting from a Bone and tells the user the outcome with an alert.
 * Success and a missing account subscription each show their own alert, and any other result shows
 * nothing. The restoration manager comes from Kodein with a RestorationHost passed as its
 * argument, while the alert viewer is fetched directly from the global container.
 */
package ru.lorveren.moretv.modules.onboarding

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Bone

import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.services.purchaseservice.restoration.RestorationManager
import ru.lorveren.moretv.common.ui.popup.AlertViewer
import ru.lorveren.moretv.modules.subscription.views.RestorationHost

class OnBoardingRestoreSubscriptionFlow : KodeinGlobalAware {

    private val restorationManager: RestorationManager by instance(arg = RestorationHost())

    /**
     * Resolved at construction, so the global container must already bind AlertViewer when this
     * flow is created.
     */
    private val alertViewer: AlertViewer =
            Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<AlertViewer>() {}), null)

    suspend fun runFlow(from : Bone) {

        when (val result = restorationManager.restoreMoreAccount(from)) {
            is RestorationManager.RestorationResult.Success -> {
                alertViewer.show(type = ExceptionAlertType.Alert(), message = "", title = "Подписка восстановлена")
            }
            is RestorationManager.RestorationResult.NoAccountSubscription -> {
                alertViewer.show(type = ExceptionAlertType.Alert(), message = "На этой учётной записи подписка не найдена. " +
                        "Чтобы сменить учётную запись, перейди во вкладку Профиль", title = "Подписка не найдена")

            }
            else -> Unit
        }
    }
}
