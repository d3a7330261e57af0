/*
 * Links the notifications screen to bones navigation. The bone builds one fragment up front and
 * its seed always returns that same instance. Its own ViewModelStore holds the screen's view
 * models.
 */
package ru.lorveren.moretv.notifications.presentation.notificationsScreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.component.KoinComponent
import pro.horovodovodo4ka.bones.Phalanx

class NotificationsBone : Phalanx(), ViewModelStoreOwner, KoinComponent {

    val fragment = NotificationsFragment.newInstance()
    override val seed: () -> NotificationsFragment = { fragment }
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
