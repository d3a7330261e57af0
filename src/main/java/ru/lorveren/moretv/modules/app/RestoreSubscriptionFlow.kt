/*
 * Restores a subscription from a given Bone and tells the user the outcome through an alert.
 * runFlow suspends on restoreMoreAndGoogle and picks the alert by result type. Success gets a
 * short confirmation. A missing account subscription gets a hint pointing to the Profile tab. Any
 * other result shows nothing.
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

/**
 * Восстанавливает подписку через RestorationManager и показывает
 * алерт с результатом (успех или «подписка не найдена»).
 */
class RestoreSubscriptionFlow : KodeinGlobalAware {

    val restorationManager: RestorationManager by instance(arg = RestorationHost())
    /**
     * This is resolved from the global Kodein container as soon as the object is built. The
     * restoration manager, by contrast, is resolved lazily with a fresh RestorationHost argument.
     */
    private val alertViewer: AlertViewer = Kodein.global.direct.instance()

    /** @param from Bone, из которого запускается восстановление. */
    suspend fun runFlow(from: Bone) {
        when (val result = restorationManager.restoreMoreAndGoogle(from)) {
            is RestorationManager.RestorationResult.Success -> {
                alertViewer.show(ExceptionAlertType.Alert(), "", "Подписка восстановлена")
            }
            is RestorationManager.RestorationResult.NoAccountSubscription -> {
                alertViewer.show(
                    ExceptionAlertType.Alert(),
                    "На этой учётной записи подписка не найдена. Чтобы сменить учётную запись, перейди во вкладку Профиль",
                    "Подписка не найдена"
                )
            }
            else -> {
            }
        }
    }
}
