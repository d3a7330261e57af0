/*
 * Backs an impression overlay for one project by choosing which fragment to show, posting
 * analytics and turning like and dislike taps into impression requests. The seed builds the
 * fragment from the subscription and ad flags, and construction reports that the overlay was
 * shown. Each action reads the impression given at construction, picks the next state, sends it
 * through addLike and then posts a click event. addLike sends the request only for an authorized
 * user, checking at most twice with a one-second pause.
 */
package ru.lorveren.moretv.modules.project.impression

import kotlinx.coroutines.delay
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.impressions.ImpressionsScreenClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.impressions.ShowImpressionsOverlayEvent
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.modules.impressions.AddImpressionsHolder
import ru.lorveren.moretv.common.modules.impressions.AddLikeRequest
import ru.lorveren.moretv.common.modules.impressions.ImpressionsHolder
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.user_api.UserService

class ImpressionOverlayBone(
        val projectId: Int,
        private val impressionType: ImpressionsType?,
        val currentLike: ImpressionsType,
        val isTrialVisible: Boolean,
        val isPlayVisible: Boolean,
        val height: Int,
        val hasSubscription: Boolean,
        private val showAvod: Boolean
) : Phalanx(), KodeinGlobalAware {

    override val seed = { getFragment() }

    /**
     * The ad variant is used only when showAvod is set and there is no subscription; for example,
     * showAvod true with hasSubscription true still gives the plain overlay.
     */
    private fun getFragment(): BaseFragment<ImpressionOverlayBone> =
            if (showAvod && !hasSubscription) {
                ImpressionAvodOverlayFragment()
            } else {
                ImpressionOverlayFragment()
            }

    private val userService: UserService by instance()
    private val analyticService: AnalyticService by instance()

    /**
     * Runs at construction, after the delegated services above are declared, so each new bone
     * posts one show event.
     */
    init {
        analyticService.post(ShowImpressionsOverlayEvent())
    }

    /**
     * Wraps the new state in a single "project" holder for this projectId; if the user is still
     * not authorized after the retry, nothing is sent and no error is raised.
     */
    private suspend fun addLike(impressionType: ImpressionsType) {
        val currentUser = userService.currentUser

        val holder = AddImpressionsHolder(
                listOf(
                        ImpressionsHolder(
                                "project",
                                projectId,
                                impressionType.text
                        )
                )
        )

        if (currentUser != null && currentUser.isAuthorized()) {
            AddLikeRequest().process(holder)
        } else {
            // The user may still be signing in; check once more after a short wait
            delay(1000)
            val currentUserAfter = userService.currentUser

            if (currentUserAfter != null && currentUserAfter.isAuthorized()) {
                AddLikeRequest().process(holder)
            }
        }
    }

    /**
     * Toggles a like: a current like becomes reset, and any other state, including null, becomes
     * like.
     */
    suspend fun likeAction() {
        when (impressionType) {
            ImpressionsType.reset -> {
                addLike(ImpressionsType.like)
                analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.like.text))
            }
            ImpressionsType.like -> {
                addLike(ImpressionsType.reset)
                analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.unlike.text))
            }
            ImpressionsType.dislike -> {
                addLike(ImpressionsType.like)
                analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.like.text))
            }
            else -> {
                addLike(ImpressionsType.like)
                analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.like.text))
            }
        }
    }

    /**
     * Toggles a dislike: a current dislike becomes reset, and any other state, including null,
     * becomes dislike.
     */
    suspend fun dislikeAction() {
        when (impressionType) {
            ImpressionsType.reset -> {
                addLike(ImpressionsType.dislike)
                analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.dislike.text))
            }
            ImpressionsType.like -> {
                addLike(ImpressionsType.dislike)
                analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.unlike.text))
            }
            ImpressionsType.dislike -> {
                addLike(ImpressionsType.reset)
                analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.undislike.text))
            }
            else -> {
                addLike(ImpressionsType.dislike)
                analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.dislike.text))
            }
        }
    }

    /**
     * Only posts a close click event and does not change any impression.
     */
    fun closeEvent() {
        analyticService.post(ImpressionsScreenClickEvent("close"))
    }
}
