/*
 * Shows a project page as a vertical stack of child fragments built from the view model's grid
 * state. While the view is started, each emitted grid toggles between the placeholder and the
 * container, removes the container's current child fragments and views, and adds one fragment per
 * supported widget in list order. A second collector scrolls the page to the top on each scroll
 * event. The binding is valid only between onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.projectpage.ui.projectPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.projectpage.databinding.PpFragmentProjectPageBinding
import ru.lorveren.moretv.projectpage.domain.model.GridWidgetWithArguments
import ru.lorveren.moretv.projectpage.domain.model.WidgetType
import ru.lorveren.moretv.projectpage.ui.projectCover.ProjectCoverFragment
import ru.lorveren.moretv.projectpage.ui.projectDescription.ProjectDescriptionFragment

class ProjectPageFragment : Fragment(), BoneProvider {

    private var _binding: PpFragmentProjectPageBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The project id comes from the "KEY_PROJECT_ID" argument and falls back to 0 when there are
     * no arguments. It is passed to the view model as a Koin parameter.
     */
    private val viewModel: ProjectPageViewModel by viewModel { parametersOf(arguments?.getInt("KEY_PROJECT_ID") ?: 0) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PpFragmentProjectPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SKIP WIDGETS FRAGMENTS RECREATION ON CONFIG CHANGES
        var skipFlag = (savedInstanceState != null)
        // This snapshot is compared with the first emission. After a restore, an equal grid keeps
        // the child fragments the fragment manager already restored, and the flag is then cleared
        // so later grids always rebuild.
        var projectPageGrid: List<GridWidgetWithArguments> = viewModel.projectGrid.value

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.projectGrid.collect { gridWidget ->
                binding.placeholder.isVisible = gridWidget.isEmpty()
                binding.llGridContainer.isVisible = gridWidget.isNotEmpty()

                if (skipFlag && projectPageGrid == gridWidget) {
                    skipFlag = false
                    return@collect
                }

                // Only fragments placed in the grid container are removed, and the container's
                // views are cleared too.
                val removeTransaction = childFragmentManager.beginTransaction()
                childFragmentManager.fragments
                    .filter { it.id == binding.llGridContainer.id }
                    .forEach { removeTransaction.remove(it) }
                removeTransaction.commit()
                binding.llGridContainer.removeAllViews()
                if (gridWidget.isNotEmpty()) {
                    // Each widget gets its own transaction, so a grid of [ProjectCover,
                    // ProjectDescription] stacks the cover above the description.
                    gridWidget.forEach { widget ->
                        createFragmentByGridWidget(widget)?.let { fragment ->
                            childFragmentManager.beginTransaction()
                                .add(binding.llGridContainer.id, fragment)
                                .commit()
                        }
                    }
                }

                // Remembers the grid that was last rendered.
                projectPageGrid = gridWidget
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.scrollToTopEvent
                .collect { binding.scrollContainer.scrollTo(0, 0) }
        }

    }

    /**
     * The widget's arguments are attached to the new fragment unchanged. Unsupported content types
     * return null and are skipped.
     */
    fun createFragmentByGridWidget(gridWidgetWithArguments: GridWidgetWithArguments): Fragment? {
        return when (gridWidgetWithArguments.gridWidget.contentType) {
            WidgetType.ProjectCover -> ProjectCoverFragment().also { it.arguments = gridWidgetWithArguments.arguments }
            WidgetType.ProjectDescription -> ProjectDescriptionFragment().also { it.arguments = gridWidgetWithArguments.arguments }
            else -> null
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding because the fragment can outlive its view.
        _binding = null
    }

    /**
     * Returns null when the parent is not a BaseFragment.
     */
    override fun getHostBone(): Bone? = (parentFragment as? BaseFragment<*>)?.bone
}
