/*
 * Shows the popup on TV. It inflates the view binding, then fills the title and description from
 * the bone and the view model. The close and gift buttons are routed to the view model's click
 * handlers. Koin builds the view model with the bone as its parameter. The binding exists only
 * between onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.avod.tv.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.avod.common.viewModels.AvodPopupViewModel
import ru.lorveren.moretv.avod.tv.R
import ru.lorveren.moretv.avod.tv.databinding.FragmentAvodTvBinding
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class TvAvodFragment : BaseFragment<TvAvodBone>() {

    private var _binding: FragmentAvodTvBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAvodTvBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val viewModel: AvodPopupViewModel by viewModel { parametersOf(bone) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tvDescription.text = viewModel.getSpannableString(
                bone.title,
                getString(R.string.avod_dialog_description, bone.title)
            )
            tvTitle.text = getString(R.string.avod_dialog_title_format, viewModel.getTrialDays())
            with(btnClose) {
                setImage(R.drawable.ic_24_small_cross)
                setOnClickListener {
                    viewModel.closeDialogClick()
                }
            }
            btnGift.setOnClickListener {
                viewModel.openPaywallClick()
            }
            // Gives the gift button initial focus, so a remote's select key goes to the paywall
            // action rather than to close.
            btnGift.requestFocus()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy isn't kept alive by the fragment
        // after its view is gone.
        _binding = null
    }
}
