/*
 * Drives a support screen: it inflates the layout, wires each row to an action and decides at
 * runtime which optional rows are visible. The chat and call rows follow a remote setting that is
 * fetched on the IO dispatcher and applied on the main thread. The restore row follows whether an
 * active subscription exists. Restoring runs in the lifecycle coroutine scope and reports its
 * outcome through showDialog, whose OK callback re-checks restore visibility. The letter row
 * passes through a location-permission dialog and request before sendFeedBack builds the mail
 * intent, and showHideElement is the only method that toggles row visibility.
 */
package ru.lorveren.moretv.modules.support

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import com.elbenia.mobile.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.KodeinTrigger
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar

import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.extensions.parseLikeObject
import ru.lorveren.moretv.common.extensions.setForegroundDrawable
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.modules.support.models.ConfigValue
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.common.services.purchaseservice.restoration.RestorationManager
import ru.lorveren.moretv.user_api.UserService
import ru.lorveren.moretv.modules.subscription.views.RestorationHost
import ru.lorveren.moretv.ui.BaseFragment

/**
 * Services come from the global Kodein container through delegates, so each one is resolved on
 * first access rather than when the fragment is constructed.
 */
class SupportFragment : BaseFragment<SupportBone>(), KodeinGlobalAware {

    val purchaseService: PurchaseService by instance()
    val userService: UserService by instance()
    val config: MoreTvConfig by instance()

    /**
     * Resolved through a binding that takes a new RestorationHost as its argument;
     * restoreSubscription later passes bone to it.
     */
    val restorationManager: RestorationManager by instance(arg = RestorationHost())

    private val gson = Gson()

    /**
     * Each value names a group of views that showHideElement shows or hides together.
     */
    enum class SupportElement { CALL, CHAT, RESTORE }

    override val kodeinTrigger: KodeinTrigger? = null

    /**
     * Lazy, so the string is read on first use; that use must happen while the fragment is
     * attached, because resources needs a host.
     */
    val feedbackEmailAddress by lazy { this.resources.getString(R.string.contacts_feedback_email) }
    val feedbackPostTheme by lazy { this.resources.getString(R.string.contacts_feedback_theme) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The toolbar gets a back-arrow navigation icon and is then offset below the status bar.
        view.findViewById<MaterialToolbar>(R.id.toolbar).apply { addNavigationToToolbar(this, R.drawable.ic_back) }
        view.findViewById<MaterialToolbar>(R.id.toolbar).applyStatusBarOffset()
        // The remote setting is read off the main thread, and view changes switch back to Main
        // because Android views may only be touched there.
        lifecycleScope.launch(Dispatchers.IO) {
            val item = SettingRiddlerRequest("feature_support").read().getOrNull()
            // If the request fails, returns nothing or has a value that is not JSON, the chat and
            // call rows keep whatever visibility the layout gives them.
            if (item != null && item.valueType == "json") {
                val settings = gson.parseLikeObject<ConfigValue>(item.value)
                withContext(Dispatchers.Main) {
                    settings?.let {
                        // Chat needs an authorized user and either the local config flag or the
                        // remote chat_app flag. For example, an unauthorized user never sees chat
                        // even with both flags true, while an authorized user sees it if either
                        // flag is true.
                        showHideElement(
                            SupportElement.CHAT,
                            userService.currentUser.isAuthorized() && (config.isSupportChatActive || settings.chat_app)
                        )
                        showHideElement(SupportElement.CALL, settings.phone_app)
                    }
                }
            }
        }
        // Runs at once without waiting for the remote setting: the restore row is shown only when
        // there is no active subscription.
        showHideElement(SupportElement.RESTORE, purchaseService.activeSubscription == null)
        view.findViewById<View>(R.id.viewRestore)?.setOnClickListener {
            restoreSubscription()
        }
        view.findViewById<View>(R.id.viewPrivacy)?.setOnClickListener {
            bone.showPolicy(getString(R.string.support_webview_screen_privacy_title))
        }
        view.findViewById<View>(R.id.viewTerms)?.setOnClickListener {
            bone.showAgreement(getString(R.string.support_webview_screen_terms_title))
        }
        view.findViewById<View>(R.id.viewFaq)?.setOnClickListener {
            bone.showFaq(getString(R.string.support_webview_screen_faq_title))
        }
        view.findViewById<View>(R.id.viewCall)?.setOnClickListener {
            callToSupport()
        }
        view.findViewById<View>(R.id.viewChat)?.setOnClickListener {
            bone.showChat()
        }
        view.findViewById<View>(R.id.viewLetter)?.setOnClickListener {
            // The click can arrive after the fragment is detached, and in that case nothing
            // happens.
            if (context == null) {
                return@setOnClickListener
            } else {
                // Location permission is asked for before the feedback letter is composed
                val permission = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                // Only fine location is checked. When it is missing, the rationale dialog leads to
                // the request; otherwise the letter is composed at once.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    showPermissionRationaleDialog()
                } else {
                    sendFeedBack(context, feedbackEmailAddress, feedbackPostTheme)
                }
            }
        }
    }

    fun restoreSubscription() {
        lifecycleScope.launch {
            // Runs in the lifecycle scope on the main thread, so the coroutine is cancelled with
            // the fragment and dialogs can be built directly. Noop shows nothing, and each failure
            // case picks its own description string.
            when (restorationManager.restoreMoreAndGoogle(bone)) {
                is RestorationManager.RestorationResult.Noop -> Unit
                is RestorationManager.RestorationResult.Success -> {
                    // With an empty description only the title shows. After OK, the restore row is
                    // re-evaluated, so it disappears once an active subscription is known.
                    showDialog(
                        getString(R.string.restore_subscription_success),
                        ""
                    ) {
                        showHideElement(
                            SupportElement.RESTORE,
                            purchaseService.activeSubscription == null
                        )
                    }
                }
                is RestorationManager.RestorationResult.NoGoogleSubscription -> {
                    val title = getString(R.string.restore_subscription_failure)
                    val description = getString(R.string.restore_subscription_failure_google)
                    showDialog(title, description)
                }
                is RestorationManager.RestorationResult.NoAccountSubscription -> {
                    val title = getString(R.string.restore_subscription_failure)
                    val description =
                        getString(R.string.restore_subscription_failure_more)
                    showDialog(title, description)
                }
            }
        }
    }

    /**
     * Continue dismisses the dialog and requests fine and coarse location, and the answer arrives
     * in onRequestPermissionsResult. Cancelling skips the request and composes the letter
     * directly, and because there is no negative button, both paths end in sendFeedBack.
     */
    fun showPermissionRationaleDialog() {

        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        builder
            .setMessage(this.resources.getString(R.string.permission_location_info_message))
            .setTitle(R.string.permission_location_info_title)
            .setPositiveButton(R.string.al_continue) { dialog, _ ->
                dialog.dismiss()
                val permissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )


                // onRequestPermissionsResult never checks this request code; it handles every
                // result the same way.
                requestPermissions(permissions, 500)
            }
            .setOnCancelListener {
                sendFeedBack(context, feedbackEmailAddress, feedbackPostTheme)
            }


        val dialog: Dialog = builder.create()
        dialog.show()

        // Fonts are set after show() because the title and message views exist only once the
        // dialog has been shown.
        dialog.window?.apply {
            findViewById<TextView>(android.R.id.message).typeface =
                ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium)
            findViewById<TextView>(R.id.alertTitle).typeface =
                ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
        }
    }

    /**
     * The alert is not cancelable, so back presses and outside touches do nothing and OK is the
     * only way out; OK runs onDismiss before closing the dialog.
     */
    fun showDialog(title: String, description: String, onDismiss: () -> Unit = {}) {

        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)

        builder.setTitle(title)
            .setMessage(description)
            .setPositiveButton("OK") { dialog, _ ->
                onDismiss()
                dialog.cancel()
            }
            .setCancelable(false)

        val dialog: Dialog = builder.create()
        dialog.show()

        // The background and fonts are applied after show(), when the window and its text views
        // exist; the ?. calls skip any view the theme does not provide.
        dialog.window?.apply {
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.all_rounded_background_20dp_black
                )
            )
            findViewById<TextView>(android.R.id.message)?.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium)
            findViewById<TextView>(R.id.alertTitle)?.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
        }
    }

    /**
     * Opens the dialer with the support number filled in rather than placing the call, so no call
     * permission is needed. Returns silently when the fragment has no context.
     */
    fun callToSupport() {
        val phoneNumber = context?.resources?.getString(R.string.support_phone_number) ?: return
        val manager = context?.packageManager ?: return
        val intent =
            Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))

        // When no installed activity handles the dial intent, an alert is shown instead of
        // starting it.
        if (intent.resolveActivity(manager) == null) {
            Exception("С данного устройства невозможно осуществить звонок. \n\n Позвоните на 8-800-000-00-00, используя телефон.")
                .alert(ExceptionAlertType.Alert())
        } else {
            startActivity(intent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Every result, granted or denied, leads to composing the letter, so refusing location
        // never blocks feedback.
        sendFeedBack(context, feedbackEmailAddress, feedbackPostTheme)
    }

    /**
     * Addresses the mail to emailAdress, uses theme as the subject and fills the body with text
     * that FeedBackExtraParamsProvider builds from the context; the mailto: data limits the
     * candidates to mail apps. A null context means the fragment is gone, and nothing is sent.
     */
    fun sendFeedBack(context: Context?, emailAdress: String, theme: String) {
        context ?: return

        val i = Intent(Intent.ACTION_SENDTO)
        i.data = Uri.parse("mailto:")
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAdress))
        i.putExtra(Intent.EXTRA_SUBJECT, theme)
        i.putExtra(Intent.EXTRA_TEXT, FeedBackExtraParamsProvider.getStringWithExtraParams(context))
        // Without a mail app this throws, and an alert is shown instead.
        try {
            context.startActivity(i)
        } catch (ex: java.lang.Exception) {
            Exception("С данного устройства невозможно отправить письмо.")
                .alert(ExceptionAlertType.Alert())
        }
    }

    /**
     * Every lookup goes through view?, so a missing root view or a missing child is skipped rather
     * than failing.
     */
    fun showHideElement(element: SupportElement, show: Boolean) {
        when (element) {
            SupportElement.CALL -> {
                view?.findViewById<View>(R.id.viewCall)?.setVisibleOrGone(show)
                view?.findViewById<AppCompatTextView>(R.id.tvCall)?.setVisibleOrGone(show)
                view?.findViewById<ImageView>(R.id.ivChevronCall)?.setVisibleOrGone(show)
                view?.findViewById<ImageView>(R.id.ivCall)?.setVisibleOrGone(show)
                view?.findViewById<View>(R.id.viewStrokeCall)?.setVisibleOrGone(show)
            }
            SupportElement.CHAT -> {
                view?.findViewById<View>(R.id.viewChat)?.setVisibleOrGone(show)
                view?.findViewById<AppCompatTextView>(R.id.tvChat)?.setVisibleOrGone(show)
                view?.findViewById<ImageView>(R.id.ivChevronChat)?.setVisibleOrGone(show)
                view?.findViewById<ImageView>(R.id.ivChat)?.setVisibleOrGone(show)
                view?.findViewById<View>(R.id.viewStrokeChat)?.setVisibleOrGone(show)
                // The letter row's look depends on chat: a white fill with a white envelope when
                // chat is visible, and a bordered background with a black envelope when it is not.
                if (show) {
                    view?.findViewById<View>(R.id.viewLetter)
                        ?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.all_white))
                    view?.findViewById<View>(R.id.viewLetter)
                        ?.setForegroundDrawable(R.drawable.support_envelope_white)
                } else {
                    view?.findViewById<View>(R.id.viewLetter)?.setBackgroundResource(R.drawable.all_button_white_border_4dp)
                    view?.findViewById<View>(R.id.viewLetter)
                        ?.setForegroundDrawable(R.drawable.support_envelope_black)
                }
            }
            // Only the restore row and its label are toggled here.
            SupportElement.RESTORE -> {
                view?.findViewById<View>(R.id.viewRestore)?.setVisibleOrGone(show)
                view?.findViewById<AppCompatTextView>(R.id.tvRestore)?.setVisibleOrGone(show)
            }
        }
    }
}
