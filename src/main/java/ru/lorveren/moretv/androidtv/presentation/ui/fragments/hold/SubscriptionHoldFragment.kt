/*
 * Shows the hold notice and closes the screen through the bone when its button is pressed. It
 * inflates the layout, then fills the title, description and button text from the view model's
 * state once that state arrives. The view model is scoped to the bone and gets the bone as its
 * parameter.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentSubscriptionHoldBinding

class SubscriptionHoldFragment : BaseFragment<SubscriptionHoldBone>(), FocusHandler {

  private var _binding: FragmentSubscriptionHoldBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
   */
  private val binding get() = _binding!!

  private val focusHandler: FocusHandler = FocusHandler.Default()
  /**
   * Owned by the bone's store, so the view model outlives this fragment's view until the bone
   * clears it.
   */
  private val viewModel: SubscriptionHoldViewModel by viewModel(
    ownerProducer = { bone },
    parameters = { parametersOf(bone) },
  )

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentSubscriptionHoldBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Collects only while the view lifecycle is started; nothing arrives until the view model
    // emits real screen info.
    viewModel.screenInfoState.collectWithLifecycleStarted(
      viewLifecycleOwner.lifecycle,
      viewLifecycleOwner.lifecycleScope
    ) {
      with(binding) {
        tvHoldTitle.setText(it.title)
        tvHoldDescription.setText(it.description)
        bthHoldOk.setText(it.button)
      }
    }
    binding.bthHoldOk.setOnClickListener {
      bone.closeScreen()
    }
    // The button takes focus at once so it can be pressed without navigating to it.
    binding.bthHoldOk.requestFocus()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropped so the fragment holds no views after they are destroyed.
    _binding = null
  }

  override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
    focusHandler.refreshFocus(view, isPrimary)
  }
}
