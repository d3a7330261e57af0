/*
 * Renders a promo card whose title, subtitle and single button change with one of four view
 * states, each carrying a day count. At construction the view inflates its layout into itself and
 * registers itself as the sibling of its own bone. The host then calls updateViewState, which
 * rewrites the texts, sets the button's enabled flag and, in three states, installs a new click
 * handler. A click first reports an analytics event through the optional listener. It then either
 * asks the bone to navigate, to the add screen or to the success screen, or asks the listener to
 * send the verification email.
 */
package ru.lorveren.moretv.modules.mailConfirmMotivation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbenia.mobile.databinding.ViewMailConfirmMotivationBinding
import pro.horovodovodo4ka.bones.BoneSibling
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.analytics.appmetrica.events.MailConfirmationMotivationPromoEvent

class MailConfirmMotivationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BoneSibling<MailConfirmMotivationViewBone> {

    /**
     * Each view creates its own bone, and init links the bone back to this view, so the bone's
     * navigation calls act on this pairing.
     */
    override var bone: MailConfirmMotivationViewBone = MailConfirmMotivationViewBone()
    /**
     * Set by the host. While it is null, clicks still navigate through the bone, but the analytics
     * event is dropped and the VerifyEmail click does nothing at all.
     */
    var listener: MailConfirmMotivationVerifyListener? = null

    /**
     * Assigned in init before any other member can run, so updateViewState never sees it
     * uninitialized.
     */
    private lateinit var binding: ViewMailConfirmMotivationBinding

    init {
        // Passing this as the parent attaches the inflated views directly as children of this
        // ConstraintLayout.
        binding = ViewMailConfirmMotivationBinding.inflate(LayoutInflater.from(context), this)
        bone.sibling = this
    }

    /**
     * Set appropriate texts and actions according to states.
     * */
    fun updateViewState(state: ru.lorveren.moretv.modules.mailConfirmMotivation.MailConfirmMotivationViewState) {
        when (state) {
            is MailConfirmMotivationViewState.GetDays -> {
                // getQuantityString picks the plural form from state.days. For days = 3 the title
                // argument becomes "3 " followed by that plural string.
                val daysString = resources.getQuantityString(R.plurals.days, state.days, state.days)
                binding.title.text =
                    context.getString(
                        com.elbenia.mobile.R.string.mail_confirm_motivation_view_days_title,
                        "${state.days} $daysString"
                    )
                // GetDays shows only a title, so a subtitle left over from an earlier state is
                // hidden.
                binding.subtitle.visibility = View.GONE

                val buttonTitle =
                    context.getString(com.elbenia.mobile.R.string.mail_confirm_motivation_view_days_button)
                binding.viewButton.text = buttonTitle
                // Re-enabled explicitly because an earlier EmailVerified state may have turned the
                // button off.
                binding.viewButton.btnEnabled = true

                // Replaces any earlier handler, and the closure captures this state's day count.
                binding.viewButton.setOnClickListener {
                    listener?.sendEvent(
                        MailConfirmationMotivationPromoEvent(
                            MailConfirmationMotivationPromoEvent.Companion.MailConfirmationMotivationPromoEventBlock.DEFAULT.value,
                            MailConfirmationMotivationPromoEvent.Companion.MailConfirmationMotivationPromoEventName.GET_DAYS.value
                        )
                    )
                    // The event is sent before navigation, so it is reported even though the
                    // screen then changes.
                    bone.navigateToMailConfirmMotivationAddBone(state.days)
                }
            }
            is MailConfirmMotivationViewState.VerifyEmail -> {
                // This state uses a fixed title and puts the day count into the subtitle instead.
                val daysString = resources.getQuantityString(R.plurals.days, state.days, state.days)
                binding.title.text =
                    context.getString(com.elbenia.mobile.R.string.mail_confirm_motivation_view_verify_title)
                binding.subtitle.text = context.getString(
                    com.elbenia.mobile.R.string.mail_confirm_motivation_view_verify_subtitle,
                    "${state.days} $daysString"
                )
                binding.subtitle.visibility = View.VISIBLE

                val buttonTitle =
                    context.getString(com.elbenia.mobile.R.string.mail_confirm_motivation_view_verify_button_enabled)
                binding.viewButton.text = buttonTitle
                binding.viewButton.btnEnabled = true

                binding.viewButton.setOnClickListener {
                    listener?.sendEvent(
                        MailConfirmationMotivationPromoEvent(
                            MailConfirmationMotivationPromoEvent.Companion.MailConfirmationMotivationPromoEventBlock.DEFAULT.value,
                            MailConfirmationMotivationPromoEvent.Companion.MailConfirmationMotivationPromoEventName.DAYS_RESEND.value
                        )
                    )
                    // Resending is left to the listener, and the view stays on the same screen.
                    listener?.sendVerifyEmail(state.days)
                }
            }
            is MailConfirmMotivationViewState.EmailVerified -> {
                // Sets the same title and subtitle as VerifyEmail; only the button text and its
                // disabled flag differ.
                val daysString = resources.getQuantityString(R.plurals.days, state.days, state.days)
                binding.title.text =
                    context.getString(com.elbenia.mobile.R.string.mail_confirm_motivation_view_verify_title)
                binding.subtitle.text = context.getString(
                    com.elbenia.mobile.R.string.mail_confirm_motivation_view_verify_subtitle,
                    "${state.days} $daysString"
                )
                binding.subtitle.visibility = View.VISIBLE

                val buttonTitle =
                    context.getString(com.elbenia.mobile.R.string.mail_confirm_motivation_view_verify_button_disabled)
                binding.viewButton.text = buttonTitle
                // No new click handler is installed in this branch.
                binding.viewButton.btnEnabled = false
            }
            is MailConfirmMotivationViewState.Activate -> {
                val daysString = resources.getQuantityString(R.plurals.days, state.days, state.days)
                // The day count goes into the title here, while the subtitle is a fixed string.
                binding.title.text =
                    context.getString(
                        com.elbenia.mobile.R.string.mail_confirm_motivation_activate_title,
                        "${state.days} $daysString"
                    )

                binding.subtitle.text = context.getString(
                    com.elbenia.mobile.R.string.mail_confirm_motivation_activate_subtitle
                )

                binding.subtitle.visibility = View.VISIBLE

                val buttonTitle =
                    context.getString(com.elbenia.mobile.R.string.mail_confirm_motivation_activate_button)
                binding.viewButton.text = buttonTitle
                binding.viewButton.btnEnabled = true

                binding.viewButton.setOnClickListener {
                    listener?.sendEvent(
                        MailConfirmationMotivationPromoEvent(
                            MailConfirmationMotivationPromoEvent.Companion.MailConfirmationMotivationPromoEventBlock.DEFAULT.value,
                            MailConfirmationMotivationPromoEvent.Companion.MailConfirmationMotivationPromoEventName.DAYS_ACTIVATE.value
                        )
                    )
                    // modifierId is passed on so the bone can activate the offer before showing
                    // the success screen.
                    bone.navigateToSuccessScreen(state.modifierId, state.days)
                }
            }
        }
    }
}
