/*
 * Lists filter items from the view model shared with the parent host and turns row taps and the
 * back button into user events for it. The list content comes only from filterItemsState,
 * collected while the view is started, and each emitted state replaces the submitted list. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters.filterItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.mobilesearch.databinding.MsFragmentFilterItemsBinding
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersHostViewModel
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersUserEvent

class FilterItemsFragment : Fragment() {

    /**
     * Null outside the view's lifetime; the binding getter throws if used then.
     */
    private var _binding: MsFragmentFilterItemsBinding? = null

    private val binding: MsFragmentFilterItemsBinding
        get() = _binding!!

    // Shared with the parent filters host fragment
    private val viewModel: FiltersHostViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Created once per fragment instance, so it outlives each view and must be detached when the
     * view goes.
     */
    private val adapter = FilterItemAdapter { viewModel.onEvent(FiltersUserEvent.ClickedOnFilterItem(it)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MsFragmentFilterItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        binding.btnBack.setOnClickListener {
            viewModel.onEvent(FiltersUserEvent.ClickedOnCancelButton)
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed even if the
        // fragment stays.
        viewModel.filterItemsState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { state ->
            adapter.submitList(state.filterItems)
        }
    }

    private fun setupRecyclerView() {
        binding.rvFilterItems.run {
            layoutManager = LinearLayoutManager(this@FilterItemsFragment.context)
            adapter = this@FilterItemsFragment.adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the fragment-lifetime adapter so it no longer holds the destroyed RecyclerView.
        binding.rvFilterItems.adapter = null
        _binding = null
    }

    companion object {
        val TAG: String = FilterItemsFragment::class.java.simpleName
    }
}
