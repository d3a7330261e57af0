/*
 * Shows the person screen in a ComposeView. newInstance stores the person id in the fragment's
 * arguments. When the view is created, the content gets PersonViewModel from Koin. That view model
 * is scoped to the owning bone's ViewModelStore, gets the fragment's default extras so the
 * arguments can reach its SavedStateHandle, and receives the bone as a constructor parameter.
 */
package ru.lorveren.moretv.person.presentation.personScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import ru.lorveren.moretv.core_ui_bone.BaseFragment

class PersonFragment : BaseFragment<PersonBone>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            PersonScreen(
                koinViewModel<PersonViewModel>(
                    viewModelStoreOwner = bone,
                    extras = defaultExtras(this@PersonFragment),
                    parameters = { parametersOf(bone) },
                ),
            )
        }
    }

    companion object {
        val TAG = "PersonFragment"

        fun newInstance(personId: Int): PersonFragment = PersonFragment().apply {
            // This key string must match the one PersonViewModel reads from its SavedStateHandle,
            // or its constructor throws.
            arguments = Bundle().apply { putInt("KEY_PERSON_ID", personId) }
        }
    }
}
