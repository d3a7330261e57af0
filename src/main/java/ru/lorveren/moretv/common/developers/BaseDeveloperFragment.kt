/*
 * Base for developer settings screens. Subclasses pass in a layout and call the setup helpers on
 * their views. These helpers fill radio groups from the ServerType, AdType and FavoritesInterval
 * enums and wire buttons to actions on the bone. In each group the button matching the bone's
 * current value is checked, and the ad and favorites groups then get a listener that writes new
 * choices back to the bone. Actions that only take effect on a fresh start show a dialog whose OK
 * relaunches the app and ends the process.
 */
package ru.lorveren.moretv.common.developers

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.elbenia.videomore.R
import kotlin.system.exitProcess
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.getChildren
import ru.lorveren.moretv.common.modules.config.AdType
import ru.lorveren.moretv.common.modules.config.FavoritesInterval
import ru.lorveren.moretv.common.modules.config.ServerType
import ru.lorveren.moretv.core_ui_bone.BaseFragment

abstract class BaseDeveloperFragment(
    @LayoutRes layoutId: Int = 0
) : BaseFragment<BaseDeveloperBone>(layoutId), KodeinGlobalAware {

    /**
     * Resolved from the global Kodein container through the instance() delegate.
     */
    val clipboardManager: ClipboardManager by instance()

    protected fun setupToolbar(toolbar: Toolbar) {
        addNavigationToToolbar(toolbar, R.drawable.ic_arrow_back_white)
        toolbar.applyStatusBarOffset()
    }

    protected fun setupServerTypes(serverTypesRadioGroup: RadioGroup) {
        ServerType.values().forEach { type ->
            val button = RadioButton(context)
            button.isFocusable = true
            button.text = type.name
            button.setTextColor(Color.WHITE)
            button.setFocusState()
            serverTypesRadioGroup.addView(button)
        }
        // The match is on the shown text, which is the enum name, so bone.currentServer must equal
        // one name exactly, and first throws NoSuchElementException when none does. The checked id
        // is the one RadioGroup generates for a child without an id when it is added. No listener
        // is set here, so picking another server does not update the bone through this method.
        serverTypesRadioGroup.getChildren()
            .first { (it as RadioButton).text == bone.currentServer }
            .also {
                serverTypesRadioGroup.check(it.id)
            }
    }

    protected fun setupAdTypes(adTypesRadioGroup: RadioGroup) {
        AdType.values().forEach { type ->
            val button = RadioButton(context)
            button.isFocusable = true
            button.text = type.name
            button.setTextColor(Color.WHITE)
            button.setFocusState()
            adTypesRadioGroup.addView(button)
        }
        adTypesRadioGroup.getChildren()
            .first { (it as RadioButton).text == bone.currentAdType }
            .also {
                adTypesRadioGroup.check(it.id)
                // The listener is attached only after check, so the initial selection is not
                // written back to the bone.
                adTypesRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                    val checkedText = group.findViewById<RadioButton>(checkedId).text.toString()
                    bone.currentAdType = checkedText
                }
            }
    }

    protected fun setupFavorites(favoriteRadioGroup: RadioGroup) {
        FavoritesInterval.values().forEach { interval ->
            val button = RadioButton(context)
            button.isFocusable = true
            // For example, an interval named A with text b is labelled "A (b)".
            val title = "${interval.name} (${interval.text})"
            // the hint keeps the plain interval name used to match the current setting
            button.hint = interval.name
            button.text = title
            button.setTextColor(Color.WHITE)
            button.setFocusState()
            favoriteRadioGroup.addView(button)
        }
        // The match uses the hint because the label carries extra text, and first throws if no
        // name equals bone.currentFavoritesInterval.
        favoriteRadioGroup.getChildren()
            .first { (it as RadioButton).hint == bone.currentFavoritesInterval }
            .also {
                favoriteRadioGroup.check(it.id)
                favoriteRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                    val checkedHint = group.findViewById<RadioButton>(checkedId).hint.toString()
                    bone.currentFavoritesInterval = checkedHint
                }
            }
    }

    protected fun setupResetTokensButton(resetTokensButton: Button) {
        resetTokensButton.setOnClickListener { bone.resetTokens() }
    }

    protected fun setupUpdateTokensButton(resetTokensButton: Button) {
        resetTokensButton.setOnClickListener { bone.updateTokens() }
    }

    protected fun setupResetOnBoarding(resetOnboardingButton: Button) {
        resetOnboardingButton.setOnClickListener { bone.resetOnboarding() }
    }

    /**
     * The change-server button calls this right before the reboot dialog, so the switch takes
     * effect after the restart.
     */
    abstract fun changeServer()

    protected fun setupChangeServerButton(changeServerButton: Button) {
        changeServerButton.setOnClickListener {
            changeServer()
            showRebootDialog()
        }
    }

    protected fun setupRemoveFavoritesWorkersButton(removeFavoritesWorkerButton: Button) {
        removeFavoritesWorkerButton.setOnClickListener { bone.resetFavoritesWorkers() }
    }

    /**
     * Unlike setupResetOnBoarding, this also asks for a restart after the reset.
     */
    protected fun setupOnBoardingButton(onBoardingButton: Button) {
        onBoardingButton.setOnClickListener {
            bone.resetOnboarding()
            showRebootDialog()
        }
    }

    /**
     * A null button is skipped, for layouts that do not have it.
     */
    protected fun setupUsersAlarmButton(button: Button?) {
        button?.setOnClickListener {
            bone.resetUsersAlarm()
            showRebootDialog()
        }
    }

    protected fun setupShowStartPaywallButton(showStartPaywallButton: Button) {
        showStartPaywallButton.setOnClickListener {
            bone.resetPaywall()
            showRebootDialog()
        }
    }

    private fun showRebootDialog() {
        // Once the fragment is detached from its context, this returns without showing a dialog.
        val context = context ?: return
        AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setMessage(resources.getString(R.string.reboot_dialog_message))
            .setPositiveButton("OK") { _, _ -> restartApp() }
            .create()
            .show()
    }

    private fun restartApp() {
        val packageManager = context?.packageManager
        // Starts the launcher component as the root of a fresh task, and exitProcess then ends the
        // current process so that the app comes back from a clean start.
        val intent = Intent.makeRestartActivityTask(
            packageManager?.getLaunchIntentForPackage(context?.packageName ?: "")?.component
        )
        context?.startActivity(intent)
        exitProcess(0)
    }

}
