/*
 * Shows a person's name and description in a Compose bottom sheet hosted by a fragment.
 * newInstance stores both strings in the arguments bundle, and the lazy properties read them back
 * when setContent first composes the screen. Back presses reach the sheet as events on
 * backPressed, and the sheet's onHide callback asks the bone to go back.
 */
package ru.lorveren.moretv.person.presentation.personDescriptionDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class PersonDescriptionFragment : BaseFragment<PersonDescriptionBone>() {

    /**
     * This flow has no replay or buffer, so an emit while nothing collects returns at once and the
     * event is lost.
     */
    private val backPressed = MutableSharedFlow<Boolean>()

    /**
     * A missing argument throws IllegalArgumentException on first read, not when the fragment is
     * created.
     */
    private val name: String by lazy {
        arguments?.getString(KEY_PERSON_NAME) ?: throw IllegalArgumentException()
    }
    private val description: String by lazy {
        arguments?.getString(KEY_PERSON_DESCRIPTION) ?: throw IllegalArgumentException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the fragment's enter and exit transitions so that none runs when this fragment is
        // added or removed.
        enterTransition = null
        exitTransition = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, rather than
        // when the view detaches from the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            PersonDescriptionScreen(
                name = name,
                description = description,
                backPressed = backPressed,
                onHide = { bone.goBack() }
            )
        }
    }

    override fun processBackPress(): Boolean {
        // The bottom sheet handles the back press through the emitted event
        lifecycleScope.launch {
            backPressed.emit(true)
        }
        return false
    }

    companion object {
        val TAG = "PersonDescriptionFragment"

        const val KEY_PERSON_NAME = "KEY_PERSON_NAME"
        const val KEY_PERSON_DESCRIPTION = "KEY_PERSON_DESCRIPTION"

        fun newInstance(
            name: String,
            description: String
        ) = PersonDescriptionFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_PERSON_NAME, name)
                putString(KEY_PERSON_DESCRIPTION, description)
            }
        }
    }
}
