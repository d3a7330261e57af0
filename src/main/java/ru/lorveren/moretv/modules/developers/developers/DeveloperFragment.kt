/*
 * A developer settings screen that connects the buttons, switches, spinner and text views of its
 * layout to actions on `bone`. `onViewCreated` first runs the setup helpers inherited from
 * `BaseDeveloperFragment`. It then attaches handlers that copy tokens or the device id to the
 * clipboard and reset stored values. It also launches IO coroutines that read stored flags, the
 * popup priority and the purchase count, and it switches to the main thread before any view is
 * touched. `changeServer` saves the label of the checked radio button as the current server.
 */
package ru.lorveren.moretv.modules.developers.developers

import android.content.ClipData
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentDeveloperBinding
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.common.developers.BaseDeveloperBone
import ru.lorveren.moretv.common.developers.BaseDeveloperFragment
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.modules.profile.AddEmailBone

class DeveloperFragment : BaseDeveloperFragment(R.layout.fragment_developer) {

    /**
     * `CreateMethod.BIND` binds the layout that was already inflated from the id passed to the
     * superclass constructor.
     */
    private val binding: FragmentDeveloperBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar)

        setupServerTypes(binding.rbGroup)

        setupAdTypes(binding.rbAds)

        setupFavorites(binding.rbFavorites)

        setupRemoveFavoritesWorkersButton(binding.btnRemoveFavoriteWorkers)

        setupResetTokensButton(binding.btnResetTokens)

        setupUpdateTokensButton(binding.btnUpdateTokens)

        setupChangeServerButton(binding.btnChangeServer)

        setupOnBoardingButton(binding.btnOnboading)

        setupShowStartPaywallButton(binding.btnShowStartPaywall)

        setupUsersAlarmButton(binding.btnResetUsersAlarm)

        val btnCopyFcmToken = binding.btnCopyFcmToken

        val btnCopyFirebaseToken = binding.btnCopyFirebaseToken

        // The token arrives asynchronously, and only the success listener writes the clipboard. If
        // the request fails, nothing is copied and no confirmation appears.
        btnCopyFcmToken.setOnClickListener {
            FirebaseMessaging
                .getInstance()
                .token
                .addOnSuccessListener {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("FCM", it))
                    // The `alert` extension is used on an exception object purely to show the
                    // copied message.
                    Exception("Скопировано").alert()
                }
        }

        btnCopyFirebaseToken.setOnClickListener {
            (bone as BaseDeveloperBone).copyFirebaseInstallToken {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Firebase install token", it))
                Exception("Скопировано").alert()
            }
        }

        binding.btnReleaseEmail.setOnClickListener {
            bone.present(AddEmailBone())
        }

        binding.btnResetNotificationView.setOnClickListener {
            bone.resetNotificationView()
            Toast.makeText(requireContext(), "Значение сброшено!", Toast.LENGTH_SHORT).show()
        }

        // Stored developer flags and popup priority are read off the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            // Both preference reads run on the IO dispatcher, and only the view updates move to
            // Main.
            val isBuildCodeIgnored = bone.preferencesStorageRepository.isBuildCodeIgnored()
            val isProductTypeIgnored = bone.preferencesStorageRepository.ignoreProductType()

            withContext(Dispatchers.Main) {
                // The checked-change listeners below are attached before this block can run on the
                // main thread. Setting `isChecked` here can therefore fire them and write the same
                // stored value back to `bone`.
                binding.switchIgnoreBuildCode.isChecked = isBuildCodeIgnored
                binding.switchIgnoreProductType.isChecked = isProductTypeIgnored
            }

            // A null priority list leaves `popupText` null, so the text view is cleared. Otherwise
            // each entry gets its own line.
            val popupText = bone.preferencesStorageRepository.getPopupPriority()?.joinToString("\n")

            withContext(Dispatchers.Main) {
                // The safe call skips the update when the binding has no `priorityPopup` view.
                binding.priorityPopup?.text = popupText
            }
        }

        binding.switchIgnoreBuildCode.setOnCheckedChangeListener { _, isChecked ->
            bone.ignoreBuildCode(isChecked)
        }

        binding.switchIgnoreProductType.setOnCheckedChangeListener { _, isChecked ->
            bone.ignoreProductType(isChecked)
        }

        setPurchasesCount()

        // The device id is read synchronously on the main thread. The same captured value is both
        // shown and copied.
        val deviceId = bone.getDeviceId()
        binding.tvDeviceId.run {
            text = "DeviceId: $deviceId"
            setOnClickListener {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("DeviceId", deviceId))
                Exception("Скопировано").alert()
            }
        }

        binding.btnResetPaymentNotificationView.setOnClickListener {
            bone.resetPaymentNotificationView()
            Toast.makeText(requireContext(), "Значение сброшено!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setPurchasesCount() {
        lifecycleScope.launch(Dispatchers.IO) {
            val currentCount = bone.getPurchasesCount()
            withContext(Dispatchers.Main) {
                // The spinner entries come from a resource array. `indexOf` returns -1 when the
                // stored count is not in that array. For example, with entries 0, 1, 5 and a
                // stored count of 5, the index is 2.
                val purchasesCount = resources.getIntArray(R.array.purchases_count).toList()
                val index = purchasesCount.indexOf(currentCount)

                val adapter = ArrayAdapter(
                    binding.spinnerPurchasesCount.context,
                    android.R.layout.simple_spinner_dropdown_item,
                    purchasesCount
                )
                binding.spinnerPurchasesCount.adapter = adapter
                binding.spinnerPurchasesCount.setSelection(index)
                binding.spinnerPurchasesCount.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        itemSelected: View?,
                        selectedItemPosition: Int,
                        selectedId: Long
                    ) {
                        // The lookup uses the same list that backs the adapter, so the position
                        // maps directly to the chosen count.
                        bone.setPurchasesCount(purchasesCount[selectedItemPosition])
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
            }
        }
    }

    override fun changeServer() {
        val id = binding.rbGroup.checkedRadioButtonId
        // A radio button must be checked here. With none checked, the id is -1 and `findViewById`
        // finds no view.
        bone.currentServer = binding.rbGroup.findViewById<RadioButton>(id).text.toString()
    }
}
