/*
 * Shows the favorites screen: it inflates the binding, attaches the bone's layout to rvSearch and
 * loads favorites whenever the view is created. It also reloads when the bone becomes primary
 * while the fragment is resumed. Loading shows the spinner, waits one second, reads the favourites
 * and hands the cards to `bone.list`, which rebuilds the layout. It then swaps the spinner for the
 * list or the no-results label and reattaches the new layout. Focus is passed along in a chain:
 * focus on the root goes to the logo, and focus on the logo goes to the title. Taps on items go to
 * `bone.onItemSelect`.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.favoritesFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.BoneStateValue
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.MainBone
import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.modules.requests.GetFavouriteProjectsRequest
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentTvFavoritesBinding

class FavoritesFragment : BaseFragment<FavoritesBone>(),
    WidgetLayoutView.Delegate,
    FocusHandler by FocusHandler.Default(),
    KodeinGlobalAware {

    private var _binding: FragmentTvFavoritesBinding? = null
    /**
     * Throws if it is used before onCreateView assigns `_binding`.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTvFavoritesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.apply {
            isFocusable = true
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) binding.logo.requestFocus()
            }
        }

        // `bone.layout` is still null here until the first fetch sets `bone.list`, so the layout
        // is attached again once loading finishes.
        binding.rvSearch?.apply {
            layout = bone.layout
            delegate = this@FavoritesFragment
        }

        binding.logo?.apply {
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) binding.favoritesTitle.requestFocus()
            }
        }
        getFavorites()
    }

    override fun onResume() {
        super.onResume()
        binding.logo.requestFocus()
    }

    override fun onDestroyView() {
        // Releases the widget view before the fragment's view is torn down.
        binding.rvSearch.release()
        super.onDestroyView()
    }

    override fun widgetItemDidTapped(value: Any) {
        bone.onItemSelect(value)
    }

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
    }

    private fun getFavorites() {
        binding.pbCircle.visibility = View.VISIBLE
        binding.rvSearch.visibility = View.GONE
        // Cancels a fetch that is still running, so that one started by onViewCreated and one
        // started by onBoneStateChange cannot both write `bone.list`.
        bone.getFavoritesJob?.cancel()
        bone.getFavoritesJob = lifecycleScope.launchCatching {

            delay(1000)
            val list = mutableListOf<ProjectCard>()

            val request = GetFavouriteProjectsRequest()
            // A failed read gives an empty list, and an empty list makes the no-results label
            // visible.
            val favorites = request.read().getOrNull() ?: listOf()

            favorites.forEach {
                list.add(it.project)
            }

            // The setter builds a new layout, which is why rvSearch is given `bone.layout` again
            // below.
            bone.list = list
            // View changes run on Dispatchers.Main.
            withContext(Dispatchers.Main) {
                binding.pbCircle.visibility = View.GONE
                binding.rvSearch.visibility = View.VISIBLE
                if (list.isEmpty()) {
                    binding.noResults.visibility = View.VISIBLE
                } else {
                    binding.noResults.visibility = View.GONE
                }
                binding.rvSearch.apply {
                    layout = bone.layout
                }
                setupFirstFocus()
            }

        }
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        super.onBoneStateChange(state)
        // While the fragment is not resumed, it neither reloads nor calls notifyChange.
        if (!isResumed) return
        if (bone.isPrimary && isResumed) {
            getFavorites()
        }
        bone.notifyChange()
    }

    internal fun setupFirstFocus() {
        // Focus moves to the first element only when the layout's subLayouts differ from
        // `MainBone.defaultGrid`. In that case the bone is marked as already opened.
        if (bone.layout?.subLayouts != MainBone.defaultGrid) {
            binding.rvSearch.requestFocusOnFirstElement()
            bone.isFirstOpenBone = false
        }
    }
}
