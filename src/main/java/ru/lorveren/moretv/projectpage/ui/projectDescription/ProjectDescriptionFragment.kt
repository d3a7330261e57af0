/*
 * Shows one project's description screen. The view model is built with the project id taken from
 * the fragment arguments, and its uiState flow is collected while the view is started. Each
 * emitted state switches between a placeholder and the content block, and a SUCCESS state also
 * fills the content views. The binding exists only between onCreateView and onDestroyView, and all
 * view access happens inside that window.
 */
package ru.lorveren.moretv.projectpage.ui.projectDescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.common.extensions.setTextOrGone
import ru.lorveren.moretv.core.model.UiState
import ru.lorveren.moretv.core.utils.setEllipsizedTextOrGone
import ru.lorveren.moretv.projectpage.databinding.PpFragmentProjectDescriptionBinding

internal class ProjectDescriptionFragment : Fragment() {

    /**
     * getInt yields 0 when the key is absent, and the elvis yields 0 when there are no arguments,
     * so the view model always receives an Int.
     */
    private val viewModel: ProjectDescriptionViewModel by viewModel {
        parametersOf(arguments?.getInt("KEY_PROJECT_ID") ?: 0)
    }
    private var _binding: PpFragmentProjectDescriptionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PpFragmentProjectDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting any listener makes the content view clickable, so taps on it are consumed there.
        binding.clContent.setOnClickListener {  }
        // Collection pauses below STARTED and is cancelled with the view lifecycle, so binding
        // stays non-null here.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                binding.placeholder.isVisible = state.uiState != UiState.SUCCESS
                binding.clContent.isVisible = state.uiState == UiState.SUCCESS

                // Other states leave the content views holding their previous values.
                if (state.uiState == UiState.SUCCESS) {
                    with(binding) {
                        projectCoverImage.gallery = state.gallery
                        projectDescription.setEllipsizedTextOrGone(state.description)
                        projectRating.setTextOrGone(state.rating)
                        // A null resource keeps whatever background the rating view already has.
                        state.ratingBackgroundRes?.let { projectRating.setBackgroundResource(it) }
                        projectCountry.setTextOrGone(state.country)
                        projectGenre.setTextOrGone(state.genre)
                        // Unlike the fields above, age is set directly, so a null clears the text
                        // but keeps the view visible.
                        projectAge.text = state.age
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
