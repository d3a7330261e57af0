/*
 * Supplies Koin injection parameters holding one string argument, built anew on every invoke call.
 */
package ru.lorveren.moretv.modules.main

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object MainBoneSubscriptionNotificationWidgetInteractorParams : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(
            "main"
        )
    }
}
