/*
 * Shows the filter screen: category tabs, subscription-type tabs, a list of filter fields, and the
 * apply and clear buttons. A view model shared with the parent fragment drives all of it. Clicks
 * and tab selections become FiltersUserEvent values sent to that view model. Its state flow is
 * collected only while the view is started, and each emission redraws the whole screen. The
 * binding exists only between onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters.filterFields

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_common.utils.setTabWeight
import ru.lorveren.moretv.mobilesearch.databinding.MsFragmentFilterFieldsBinding
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterCategory
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterSubscriptionType
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersHostViewModel
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersUserEvent

internal class FilterFieldsFragment : Fragment() {
    private var _binding: MsFragmentFilterFieldsBinding? = null

    // Shared with the parent fragment
    private val viewModel: FiltersHostViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Created with the fragment rather than the view, so it outlives each view; onDestroyView
     * detaches it from the RecyclerView.
     */
    private val adapter = FilterFieldAdapter { filterField ->
        viewModel.onEvent(FiltersUserEvent.ClickedOnFilterField(filterField))
    }

    /**
     * Throws if read before onCreateView or after onDestroyView; state collection is tied to
     * viewLifecycleOwner, so it only runs while the binding is set.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MsFragmentFilterFieldsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Consumes clicks so the overlay blocks the content beneath it
        binding.vBlockOverlay.setOnClickListener { }
        binding.btnApplyFilters.setOnClickListener {
            viewModel.onEvent(FiltersUserEvent.ClickedOnApplyFiltersButton)
        }
        binding.btnClearFilters.setOnClickListener {
            viewModel.onEvent(FiltersUserEvent.ClickedOnClearFiltersButton)
        }
        binding.tlTabs.addOnTabSelectedListener(categorySelectListener)
        binding.tlSubscriptionType.addOnTabSelectedListener(subscriptionTypeSelectListener)

        // Every emission rebinds every widget, including tabs, list, buttons and overlay, from the
        // full state rather than from a diff of what changed.
        viewModel.filtersFieldsState.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) { state ->
            bindTabs(state.categories)
            adapter.submitList(state.filterFields)

            binding.flSubscriptionTypeContainer.isVisible = state.isSubscriptionTypeVisible
            // While hidden, the subscription tabs are not rebound, so they keep whatever entries
            // they last showed until the row becomes visible again.
            if (state.isSubscriptionTypeVisible) {
                bindSubscriptionTypes(state.subscriptionTypes)
            }

            with(binding.btnApplyFilters) {
                val buttonState = state.applyButtonState
                isEnabled = buttonState.isActive
                binding.btnApplyFiltersText.text = buttonState.text
                setBackgroundResource(buttonState.background)
                // loaderImage is resolved as a drawable resource id and becomes the progress bar's
                // indeterminate drawable.
                val indeterminateDrawable = ContextCompat.getDrawable(
                    binding.root.context,
                    buttonState.loaderImage
                )
                // Keep the loader's previous bounds after swapping its drawable
                val b = binding.pbLoading.indeterminateDrawable.bounds
                binding.pbLoading.indeterminateDrawable = indeterminateDrawable
                binding.pbLoading.indeterminateDrawable.bounds = b
            }
            binding.btnClearFilters.isGone = state.isClearFiltersButtonHidden()
            // Loading shows the click-swallowing overlay and swaps the button label for the
            // spinner; INVISIBLE keeps the label's space, so the button keeps its size.
            if (state.isLoading) {
                binding.vBlockOverlay.visibility = View.VISIBLE
                binding.pbLoading.visibility = View.VISIBLE
                binding.btnApplyFiltersText.visibility = View.INVISIBLE
            } else {
                binding.vBlockOverlay.visibility = View.GONE
                binding.pbLoading.visibility = View.GONE
                binding.btnApplyFiltersText.visibility = View.VISIBLE
            }
        }
    }

    private val categorySelectListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Maps the tab position onto the latest state; a position past the end of categories
            // sends no event.
            val category = viewModel.filtersFieldsState.value.categories
                .getOrNull(binding.tlTabs.selectedTabPosition) ?: return
            viewModel.onEvent(FiltersUserEvent.SelectedCategory(category))
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    private val subscriptionTypeSelectListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The position maps straight onto subscriptionTypes, because bindSubscriptionTypes
            // builds one tab per entry in list order.
            val subscriptionType = viewModel.filtersFieldsState.value.subscriptionTypes[
                binding.tlSubscriptionType.selectedTabPosition
            ]
            viewModel.onEvent(FiltersUserEvent.SelectedSubscriptionType(subscriptionType))
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    private fun bindSubscriptionTypes(subscriptionTypes: List<FilterSubscriptionType>) {
        with(binding.tlSubscriptionType) {
            // Detached while rebuilding so programmatic selection doesn't emit events
            removeOnTabSelectedListener(subscriptionTypeSelectListener)
            // Tabs are rebuilt only when the count differs, so a same-sized list with different
            // entries keeps the old labels.
            if (tabCount != subscriptionTypes.size) {
                removeAllTabs()
                subscriptionTypes.forEach { type ->
                    val resId = type.subscriptionTypeName
                    newTab()
                        .apply { text = getString(resId) }
                        .also(::addTab)
                }
                setTabWeight(0, .5f)
            }
            // Reattached before the selection sync, so a selectTab below does send
            // SelectedSubscriptionType for the entry the state already marks as selected.
            addOnTabSelectedListener(subscriptionTypeSelectListener)
            // first throws if no entry is marked selected; if several are, the earliest one wins.
            val subscriptionTypeIndex = subscriptionTypes
                .first { it.selected }
                .run { subscriptionTypes.indexOf(this) }

            getTabAt(subscriptionTypeIndex)?.let {
                if (!it.isSelected) {
                    selectTab(it)
                }
            }

            // Disabled tabs stay visible at 30% opacity and ignore taps because their view is
            // disabled.
            subscriptionTypes.forEachIndexed { index, type ->
                getTabAt(index)?.view?.isEnabled = type.enabled
                getTabAt(index)?.view?.alpha = if (type.enabled) 1f else .3f
            }
        }
    }

    private fun bindTabs(categories: List<FilterCategory>) {
        with(binding.tlTabs) {
            // Detached while rebuilding so programmatic selection doesn't emit events
            removeOnTabSelectedListener(categorySelectListener)
            // Only a count change rebuilds the tabs; the labels come from each category's string
            // resource.
            if (tabCount != categories.size) {
                removeAllTabs()
                categories.forEach { category ->
                    val resId = category.categoryName
                    newTab()
                        .apply { text = getString(resId) }
                        .also(::addTab)
                }
            }
            // Reattached before the selection sync, so a selectTab below sends SelectedCategory
            // for the category the state marks as selected.
            addOnTabSelectedListener(categorySelectListener)

            // Throws if no category is marked selected; the state must always mark one.
            val categoryIndex = categories.first { it.selected }
                .run { categories.indexOf(this) }

            getTabAt(categoryIndex)?.let {
                if (!it.isSelected) {
                    selectTab(it)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rvFilterFields.run {
            layoutManager = LinearLayoutManager(this@FilterFieldsFragment.context)
            adapter = this@FilterFieldsFragment.adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter's reference to the old RecyclerView, since the adapter outlives the
        // destroyed view.
        binding.rvFilterFields.adapter = null
        _binding = null
    }
}
