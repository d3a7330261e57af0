/*
 * Hosts one child fragment picked by RefactoredFragmentName. onViewCreated adds the child under
 * the tag from the arguments, unless a fragment with that tag already exists. createFragment maps
 * the name to a fragment and hands it the nested Bundle. The tag lives in the arguments, so it
 * stays the same when the fragment is recreated.
 */
package ru.lorveren.moretv.modules.refactor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.elbenia.mobile.databinding.FragmentContainerBinding

import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.modules.refactor.ContainerBone.Companion.KEY_BUNDLE
import ru.lorveren.moretv.modules.refactor.ContainerBone.Companion.KEY_FRAGMENT_NAME
import ru.lorveren.moretv.modules.refactor.ContainerBone.Companion.KEY_FRAGMENT_TAG
import ru.lorveren.moretv.projectpage.ui.projectPage.ProjectPageFragment

class ContainerFragment: BaseFragment<ContainerBone>() {
    private var _binding: FragmentContainerBinding? = null
    /**
     * Lazy and read from the arguments. If KEY_FRAGMENT_TAG is absent, the cast of null to String
     * throws.
     */
    private val fragmentTag: String by lazy {
        arguments?.getString(KEY_FRAGMENT_TAG) as String
    }
    private val fragmentName: RefactoredFragmentName by lazy {
        arguments?.getSerializable(KEY_FRAGMENT_NAME) as RefactoredFragmentName
    }
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: FragmentContainerBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation, the child fragment manager may already hold the restored child under
        // this tag, so it is not added a second time.
        if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
                childFragmentManager.beginTransaction()
                .add(
                    binding.container.id,
                    createFragment(fragmentName),
                    fragmentTag
                )
                    .commit()
        }
    }

    private fun createFragment(name: RefactoredFragmentName): Fragment {
        // The when covers every enum constant, so adding a RefactoredFragmentName constant
        // requires a branch here.
        return when(name){
            RefactoredFragmentName.ProjectPageFragment -> ProjectPageFragment().apply {
                arguments = this@ContainerFragment.arguments?.getBundle(KEY_BUNDLE)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not kept alive after the view is destroyed.
        _binding = null
    }
}
