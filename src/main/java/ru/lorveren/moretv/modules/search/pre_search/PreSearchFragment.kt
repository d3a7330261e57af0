/*
 * Shows two horizontal rows, top projects and top persons, fed by the bone's state flows. Each
 * non-null emission sets that row's title and replaces its adapter items. Item taps and taps on
 * the root layout go back to the bone, which handles navigation and focus loss.
 */
package ru.lorveren.moretv.modules.search.pre_search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentPreSearchBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.lorveren.moretv.common.models.TopPersons
import ru.lorveren.moretv.common.models.TopProjects
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalMarginStartItemDecorator
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalStartEndItemDecorator
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class PreSearchFragment : BaseFragment<PreSearchBone>(R.layout.fragment_pre_search),
    OnItemClickLister {

    private val binding: FragmentPreSearchBinding by viewBinding()

    /**
     * The adapters are fields, so they are built once with the fragment and outlive any recreated
     * view. The fragment itself receives their item clicks.
     */
    private val topProjectsAdapter = TopProjectsAdapter(this)
    private val topPersonsAdapter = TopPersonsAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A tap on the root layout counts as focus loss and is passed through the bone to its
        // listener.
        binding.preSearchLayout.setOnClickListener { bone.onLostFocus() }

        // Both rows share these two pixel sizes, so their end spacing and item spacing match.
        val start = resources.getDimensionPixelSize(R.dimen.dp16)
        val margin = resources.getDimensionPixelSize(R.dimen.dp10)

        binding.rvTopProjects.let {
            it.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.itemAnimator = DefaultItemAnimator()
            it.addItemDecoration(HorizontalStartEndItemDecorator(start))
            // Decorations add up on a RecyclerView, so this setup depends on running once for each
            // newly created view.
            it.addItemDecoration(HorizontalMarginStartItemDecorator(margin))
            it.adapter = topProjectsAdapter
        }
        binding.rvTopPersons.let {
            it.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.itemAnimator = DefaultItemAnimator()
            it.addItemDecoration(HorizontalStartEndItemDecorator(start))
            it.addItemDecoration(HorizontalMarginStartItemDecorator(margin))
            it.adapter = topPersonsAdapter
        }

        // Nulls are skipped. flowWithLifecycle collects only while the fragment's view is at least
        // STARTED. On restart the StateFlow replays its latest value, so titles and items are
        // applied again.
        bone.topPersonsState
            .filterNotNull()
            .onEach { updateTopPersons(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // This collector runs separately from the persons flow, so either row may be filled first.
        bone.topProjectsState
            .filterNotNull()
            .onEach { updateTopProjects(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Clicks from either adapter arrive here untyped and are passed to the bone unchanged.
     */
    override fun onItemClick(item: Any) {
        bone.onItemClick(item)
    }

    /**
     * The title and items come from the same emission, so they are always replaced together.
     */
    private fun updateTopPersons(topPersons: TopPersons) {
        binding.tvTopPersonsTitle.text = topPersons.title
        topPersonsAdapter.updateData(topPersons.items)
    }

    private fun updateTopProjects(topProjects: TopProjects) {
        binding.tvTopProjectsTitle.text = topProjects.title
        topProjectsAdapter.updateData(topProjects.items)
    }

}
