/*
 * Shows the new-offer screen and forwards each button tap to the view model, which the bone owns.
 * Focus starts on the accept button, and back closes the activity.
 */
package ru.lorveren.moretv.new_offer_tv.presentation

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.new_offer_tv.R
import ru.lorveren.moretv.new_offer_tv.databinding.LayoutNewOfferBinding

internal class NewOfferTvFragment : BaseFragment<NewOfferTvBone>(
    R.layout.layout_new_offer
) {

    private val binding: LayoutNewOfferBinding by viewBinding(CreateMethod.BIND)
    /**
     * The bone is both the store owner and the constructor parameter, so the view model lives as
     * long as the bone rather than the fragment.
     */
    private val viewModel by viewModel<NewOfferTvViewModel>(
        ownerProducer = { bone },
        parameters = { parametersOf(bone) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.newOfferBtn.apply {
            setOnClickListener {
                viewModel.onAcceptClick()
            }
            // Gives the accept button initial focus so a remote's select key acts on it at once.
            requestFocus()
        }

        binding.newOfferSubtitleAgreement.setOnClickListener {
            viewModel.onAgreementClick()
        }

        binding.newOfferSubtitlePrivacy.setOnClickListener {
            viewModel.onPrivacyClick()
        }
    }

    /**
     * Back finishes the whole activity instead of navigating within it, and false is returned to
     * the base class afterwards.
     */
    override fun processBackPress(): Boolean {
        requireActivity().finish()
        return false
    }

}
