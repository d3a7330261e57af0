/*
 * Runs a developer settings screen that turns the ServerType, MockTariffs and AdType enum
 * constants into radio buttons, checks the one matching the bone's stored value, and writes
 * choices back to the bone. Tariff and ad choices are saved as soon as a button is checked. The
 * server choice is saved only when the change button is pressed. That button and the mock-server
 * switch then show a dialog whose OK restarts the process. Another button copies the Firebase
 * instance token to the clipboard.
 */
package ru.lorveren.moretv.common.developers

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.appcompat.app.AlertDialog

import com.elbenia.videomore.R
import com.google.firebase.iid.FirebaseInstanceId

import kotlinx.android.synthetic.main.fragment_developer.*

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar

import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.children
import ru.lorveren.moretv.common.modules.config.AdType
import ru.lorveren.moretv.common.modules.config.ServerType
import ru.lorveren.moretv.common.services.purchaseservice.MockTariffs
import ru.lorveren.moretv.common.ui.BaseFragment

import kotlin.system.exitProcess

@SuppressLint("MissingSuperCall")
class DeveloperFragment : BaseFragment<DeveloperBone>(), KodeinGlobalAware {

    /**
     * Resolved through Kodein's global container by the instance() delegate.
     */
    private val clipboardManager: ClipboardManager by instance()

    /**
     * Needs a checked button, since checkedRadioButtonId is -1 otherwise; onViewCreated checks the
     * current server before this can run.
     */
    private fun saveSelectedServer() {
        val radioButtonID = rbGroup.checkedRadioButtonId
        val radioButton = rbGroup.findViewById<RadioButton>(radioButtonID)
        val selectedText = radioButton.text.toString()
        bone.currentServer = selectedText
    }

    /**
     * Returns Nothing because exitProcess never returns. The restart task built from the launch
     * intent's component is started first, so the app comes back after the process ends.
     */
    private fun restartApp(): Nothing {
        val packageManager: PackageManager? = context?.packageManager
        val intent: Intent? = packageManager?.getLaunchIntentForPackage(context?.packageName ?: "")
        val mainIntent = Intent.makeRestartActivityTask(intent?.component)
        context?.startActivity(mainIntent)
        exitProcess(0)
    }

    private fun showRebootDialog() {
        context?.let {
            // Only a positive button is set, so closing the dialog another way keeps the saved
            // values without restarting.
            AlertDialog.Builder(it, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setMessage(resources.getString(R.string.reboot_dialog_message))
                    .setPositiveButton("OK") { _, _ -> restartApp() }
                    .create()
                    .show()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_developer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addNavigationToToolbar(toolbar, R.drawable.ic_arrow_back_white)
        toolbar?.applyStatusBarOffset()

        // Each label is the constant's name, and the lookups below compare these labels with the
        // bone's strings. The buttons get no id here; RadioGroup gives each child an id when it is
        // added, and check() below uses those ids.
        ServerType.values().forEach {
            rbGroup.addView(RadioButton(context).apply {
                isFocusable = true
                text = it.name
                setTextColor(Color.WHITE)
                setFocusState()
            })
        }

        MockTariffs.values().forEach {
            rbTariffs.addView(RadioButton(context).apply {
                isFocusable = true
                text = it.name
                setTextColor(Color.WHITE)
                setFocusState()
            })
        }

        AdType.values().forEach {
            rbAds.addView(RadioButton(context).apply {
                isFocusable = true
                text = it.name
                setTextColor(Color.WHITE)
                setFocusState()
            })
        }




        // first throws NoSuchElementException unless the stored value equals one of the labels.
        // For example, a currentServer that is not a ServerType name stops the screen here.
        val serverId = rbGroup.children.first { (it as RadioButton).text == bone.currentServer }.id
        rbGroup.check(serverId)

        val adTypeId = rbAds.children.first { (it as RadioButton).text == bone.currentAdType }.id
        rbAds.check(adTypeId)

        // These checks run before the change listeners are attached, so restoring the selection
        // writes nothing back to the bone.
        val tariffId = rbTariffs.children.first { (it as RadioButton).text == bone.usedTariff }.id
        rbTariffs.check(tariffId)



        // Set before the listener is attached, so restoring the switch does not open the reboot
        // dialog.
        useMockServerSwitch.isChecked = bone.useMockServer

        btnResetTokens.setOnClickListener {
            bone.resetTokens()
        }

        useMockServerSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            bone.useMockServer = isChecked
            showRebootDialog()
        }

        // A checked button writes its label to the bone at once, with no restart.
        rbTariffs.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<RadioButton>(checkedId)
            bone.usedTariff = radioButton.text.toString()
        }
        rbAds.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<RadioButton>(checkedId)
            bone.currentAdType = radioButton.text.toString()
        }

        // Unlike the other groups, a server choice is saved only here and is then followed by the
        // restart prompt.
        btnChangeServer.setOnClickListener {
            saveSelectedServer()
            showRebootDialog()
        }

        btnCopyFcmToken.setOnClickListener {
            // The token arrives asynchronously. Only a success listener is registered, so nothing
            // is copied or shown if the request fails.
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("FCM", it.token))
                Exception("Скопировано").alert()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
