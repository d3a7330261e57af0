/*
 * Hosts the profile screen as a Phalanx bone that owns one ProfileFragment, the ViewModelStore its
 * view model lives in, and the deep-link handler passed to that view model.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.profile.analytics.ProfileScreenShowEvent

class ProfileBone : Phalanx(), ViewModelStoreOwner, KoinComponent {

    private val analyticService: AnalyticService by inject()

    val fragment = ProfileFragment()
    /**
     * The seed hands back the same fragment instance on every call instead of creating a new one.
     */
    override val seed: () -> ProfileFragment = { fragment }

    override val viewModelStore: ViewModelStore = ViewModelStore()

    val profileDeepLinkHandler = ProfileDeepLinkHandler(this)

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            super.isActive = value
            // Each assignment of true posts a show event, even if the bone was already active.
            if (value) {
                analyticService.post(ProfileScreenShowEvent())
            }
        }
}
