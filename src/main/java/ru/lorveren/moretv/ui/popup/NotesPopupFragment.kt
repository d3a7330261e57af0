/*
 * Shows a payment-problem popup built from the settings that its bone carries. onViewCreated posts
 * a show event and calls setupData. setupData picks the problem for the bone's type and fills the
 * icon, title, description, numbered steps and up to three buttons, or closes the popup at once
 * when that problem is missing. processButton turns each button into a styled TextView and appends
 * it to the button row. A button click posts the matching analytics event, runs the button's
 * callback (which hands its url to openUrl) and then goes back; a tap on the root frame counts as
 * a negative click and also goes back.
 */
package ru.lorveren.moretv.ui.popup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.elbenia.mobile.R

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.NegativeButtonClickOnNotesEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PositiveButtonClickOnNotesEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ShowNotesEvent
import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.Button
import ru.lorveren.moretv.common.types.PopupButtonTypes
import ru.lorveren.moretv.common.ui.popup.PopupDataButton
import ru.lorveren.moretv.ui.BaseFragment
import ru.lorveren.moretv.ui.notes.NotesStepView

class NotesPopupFragment : BaseFragment<PaymentNotesPopupBone>(), KodeinGlobalAware {
    /**
     * Taken from the global Kodein container on first access.
     */
    val analyticService: AnalyticService by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_popup_notes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticService.post(ShowNotesEvent())
        // A higher z draws the popup above sibling views in the same parent.
        view.z = 100f
        setupData()
    }

    fun setupData() {
        // Type 1 selects the recurrent payment problem, anything else the payment problem
        val problem = if (bone.type == 1) {
            bone.popupData.recurrentProblem
        } else {
            // If the chosen type has no problem, the popup closes itself and setupData returns
            // before it touches any view.
            bone.popupData.paymentProblem
        } ?: run {
            bone.goBack()
            return
        }
        requireView().findViewById<AppCompatImageView>(R.id.popupIcon).apply {
            setImageResource(R.drawable.ic_picture_help_cross)
            setVisibleOrGone(true)
        }
        requireView().findViewById<AppCompatTextView>(R.id.popupTitle).apply {
            text = problem.title
            // Hidden when the title is null or empty; the text is still set.
            setVisibleOrGone(problem.title?.isNotEmpty() ?: false)
        }
        requireView().findViewById<AppCompatTextView>(R.id.popupDescription).apply {
            text = problem.description
            setVisibleOrGone(problem.description?.isNotEmpty() ?: false)
        }
        requireView().findViewById<LinearLayout>(R.id.layoutSteps).apply {
            // Cleared first, so a second setupData call does not stack duplicate steps.
            removeAllViews()
            setVisibleOrGone(!problem.steps.isNullOrEmpty())
            // Each step gets its zero-based position, which NotesStepView shows one-based.
            problem.steps?.forEachIndexed { index, value ->
                addView(
                    NotesStepView(requireContext()).apply {
                        setStep(index, value)
                    }
                )
            }
        }
        // Emptied before the buttons are appended, so the row holds them in the order positive,
        // negative, neutral, skipping any that are null.
        requireView().findViewById<LinearLayout>(R.id.popupButtons).removeAllViews()
        problem.buttons?.apply {
            // A null text falls back to a string resource. The callback passes the Button itself
            // to openUrl, so a button without a url only closes the popup.
            positive?.let {
                processButton(
                    PopupDataButton(
                        title = it.text ?: getString(R.string.billing_unavailable_button_positive),
                        type = PopupButtonTypes.POSITIVE,
                        actionCallback = { openUrl(it) }
                    )
                )
            }
            negative?.let {
                processButton(
                    PopupDataButton(
                        title = it.text ?: getString(R.string.billing_unavailable_button_negative),
                        type = PopupButtonTypes.NEGATIVE,
                        actionCallback = { openUrl(it) }
                    )
                )
            }
            neutral?.let {
                processButton(
                    PopupDataButton(
                        title = it.text ?: getString(R.string.billing_unavailable_button_neutral),
                        type = PopupButtonTypes.NEUTRAL,
                        actionCallback = { openUrl(it) }
                    )
                )
            }
        }
        requireView().findViewById<FrameLayout>(R.id.rootPopupLayout).apply {
            // A tap on the root frame is logged as a negative click and closes the popup.
            setOnClickListener {
                analyticService.post(NegativeButtonClickOnNotesEvent())
                bone.goBack()
            }
        }
    }

    fun openUrl(button: Button) {
        // A null or empty url does nothing.
        button.url?.takeIf { it.isNotEmpty() }?.let {
            val uri = Uri.parse(Uri.decode(Uri.encode(button.url, "UTF-8")))
            // The constructor's first argument is the action. Setting ACTION_VIEW on the next line
            // makes it a view intent for the uri, with no category added.
            val intent = Intent(Intent.CATEGORY_BROWSABLE, uri)
            intent.action = Intent.ACTION_VIEW
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open the url, so the click only closes the popup.
            }
        }
    }

    fun processButton(data: ru.lorveren.moretv.common.ui.popup.PopupDataButton) {
        // The when covers all three button types, and each maps to its own style.
        val style = when (data.type) {
            PopupButtonTypes.POSITIVE -> R.style.PopupButtonStylePositive
            PopupButtonTypes.NEGATIVE -> R.style.PopupButtonStyleNegative
            PopupButtonTypes.NEUTRAL -> R.style.PopupButtonStyleNeutral
        }
        // The button is a TextView created in a context themed with that style, so the style's
        // look comes from the theme.
        TextView(ContextThemeWrapper(requireContext(), style), null, 0).apply button@{
            text = data.title
            setOnClickListener {
                // Neutral clicks post no event.
                when (data.type) {
                    PopupButtonTypes.POSITIVE -> analyticService.post(PositiveButtonClickOnNotesEvent())
                    PopupButtonTypes.NEGATIVE -> analyticService.post(NegativeButtonClickOnNotesEvent())
                    else -> Unit
                }
                data.actionCallback()
                // Every button closes the popup after its callback, whether or not a browser
                // opened.
                bone.goBack()
            }
            isFocusable = true
            requireView().findViewById<LinearLayout>(R.id.popupButtons).apply {
                addView(this@button)
                // Buttons after the first get a 16dp top margin. addView without params gives the
                // child LinearLayout params, so the cast succeeds here.
                if (childCount > 1) {
                    (this@button.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        topMargin = 16.getDp()
                    }
                }
            }
        }
    }
}
