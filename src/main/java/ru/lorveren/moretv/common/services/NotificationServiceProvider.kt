/*
 * Constructs NotificationServiceImpl from the container's Context and NotificationManager.
 * Services exposes the result as NotificationService, and callers resolve it under that type
 * because the implementation type itself is not bound.
 */
package ru.lorveren.moretv.common.services

import android.app.NotificationManager
import android.content.Context

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.notificationservice.NotificationServiceImpl

internal object NotificationServiceProvider : (NoArgSimpleBindingKodein<*>) -> NotificationServiceImpl {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): NotificationServiceImpl {
        return NotificationServiceImpl(singleton.instance<Context>(), singleton.instance<NotificationManager>())
    }
}
