/*
 * Shows the address the confirmation email went to and handles the OK button on that screen. The
 * fragment built by seed calls prepareSpannableEmailText when its view is ready and
 * navigateToProfile when OK is tapped. navigateToProfile closes an add-email bone in the nearest
 * spine and starts a background coroutine that posts the analytics event and then routes to the
 * profile. It then dismisses this bone at once, without waiting for that coroutine.
 */
package ru.lorveren.moretv.modules.mailConfirmMotivation

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.extensions.dismiss

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.MailConfirmationMotivationPromoEvent
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.navigation.router.RootRouter

class MailConfirmMotivationVerifyBone(
    private val email: String
) : Phalanx(), KodeinGlobalAware,
    CoroutineScope by EntityScope() {

    /**
     * Each call builds a new fragment with no arguments, because the fragment reads the email
     * through the bone.
     */
    override val seed: () -> MailConfirmMotivationVerifyFragment = { MailConfirmMotivationVerifyFragment.newInstance() }

    private companion object{
        const val ZERO = 0
        const val WHITE = Color.WHITE
    }

    /**
     * Kodein resolves this from the global container when it is first read, not when the bone is
     * built.
     */
    private val rootRouter: RootRouter by instance()

    private val analyticService: AnalyticService by instance()

    /**
     * Метод, который подготавливает email для подстановки в строку:
     * красит его в белый цвет и делает жирным
     */
    fun prepareSpannableEmailText(): SpannableString {
        val spannableString = SpannableString(email)

        spannableString.setSpan(ForegroundColorSpan(WHITE), ZERO, email.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), ZERO, email.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun navigateToProfile() {
        // Ближайший Spine среди этой кости и её родителей
        val spine = (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Spine }
        // Only the first matching vertebra is dismissed. If there is no spine, or no such bone,
        // nothing is closed.
        spine?.vertebrae?.firstOrNull { it is MailConfirmMotivationAddBone }?.let { dismiss(it) }
        // launch returns at once, so the event and routing run on the IO dispatcher while
        // dismiss() below proceeds.
        launch(Dispatchers.IO) {
            // Аналитическое событие нажатия на кнопку
            analyticService.post(
                MailConfirmationMotivationPromoEvent(
                    MailConfirmationMotivationPromoEvent.Companion.MailConfirmationMotivationPromoEventBlock.DEFAULT.value,
                    MailConfirmationMotivationPromoEvent.Companion.MailConfirmationMotivationPromoEventName.DAYS_OK.value
                )
            )
            rootRouter.routeToProfile()
        }
        dismiss()
    }
}
