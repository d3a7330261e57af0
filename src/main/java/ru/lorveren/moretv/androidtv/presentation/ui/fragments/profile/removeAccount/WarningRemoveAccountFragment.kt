/*
 * Shows the remove-account warning and wires its buttons to the bone. The layout is inflated in
 * onCreateView into a nullable binding. onViewCreated then picks one of two variants, depending on
 * whether the purchase service reports an active subscription. With a subscription, only a close
 * button is shown; without one, a no/yes pair lets the user back out or confirm removal.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.removeAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.R
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentWarningRemoveAccountBinding

class WarningRemoveAccountFragment : BaseFragment<WarningRemoveAccountBone>() {
    private var _binding: FragmentWarningRemoveAccountBinding? = null

    // Only valid after onCreateView has inflated the layout.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentWarningRemoveAccountBinding.inflate(inflater, container, false)
        val root: FrameLayout = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a non-null active subscription, removal is blocked: this branch never wires the
        // confirm path to onRemoveAccountClick.
        if (bone.purchaseService.activeSubscription != null) {
            binding.tvTitle.text = getString(R.string.remove_warning_with_purchase_title)
            binding.tvSubtitle.text = getString(R.string.remove_warning_with_purchase_subtitle)
            binding.btnFirst.requestFocus()
            binding.btnFirst.setText(getString(R.string.remove_account_close_btn))
            // isGone sets the second button's visibility to GONE, so it takes no space and cannot
            // receive focus.
            binding.btnSecond.isGone = true
            binding.btnFirst.setOnClickListener {
                bone.onCancelOrBack()
            }
        } else {
            binding.tvTitle.text = getString(R.string.remove_warning_title)
            binding.tvSubtitle.text = getString(R.string.remove_warning_subtitle)
            binding.btnFirst.requestFocus()
            binding.btnFirst.setText(getString(R.string.remove_warning_no_btn))
            binding.btnSecond.isGone = false
            binding.btnSecond.setText(getString(R.string.remove_warning_yes_btn))
            binding.btnFirst.setOnClickListener {
                // Declining navigates back directly without invoking closeCallback, unlike the
                // close button in the subscription branch.
                bone.goBack()
            }
            binding.btnSecond.setOnClickListener {
                bone.onRemoveAccountClick()
            }
        }
    }

}
