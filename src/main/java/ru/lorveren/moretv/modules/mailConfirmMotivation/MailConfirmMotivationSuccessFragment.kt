/*
 * Success screen that shows how many trial days were granted and offers a close button. The
 * binding exists from onCreateView until onDestroyView. onViewCreated sets up the toolbar back
 * arrow and the close button, then subscribes to the bone's day count, which drives the title. The
 * close button leaves navigation to the bone.
 */
package ru.lorveren.moretv.modules.mailConfirmMotivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elbenia.mobile.databinding.FragmentMailConfirmMotivationSuccessBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class MailConfirmMotivationSuccessFragment : BaseFragment<MailConfirmMotivationSuccessBone>(),
    KodeinGlobalAware, CoroutineScope by EntityScope() {

    private var _binding: FragmentMailConfirmMotivationSuccessBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding: FragmentMailConfirmMotivationSuccessBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentMailConfirmMotivationSuccessBinding.inflate(inflater, container, false)
        .apply { _binding = this }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            this@MailConfirmMotivationSuccessFragment.addNavigationToToolbar(this, R.drawable.ic_arrow_back_white)
            applyStatusBarOffset()
        }
        binding.closeButton.setOnClickListener {
            bone.navigateToMain()
        }
        subscribeFlow()
    }

    fun subscribeFlow() {
        // titleDays is a StateFlow, so each collection begins with its current value. Collection
        // runs only while the view is at least STARTED and ends with the view's lifecycle scope.
        bone.titleDays.onEach { updateTitle(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun updateTitle(days: Int) {
        // For days = 3 the plural form for 3 is picked and the title gets "3 " plus that form.
        val daysText = resources.getQuantityString(R.plurals.days, days, days)
        binding.title.text =
            getString(com.elbenia.mobile.R.string.mail_confirm_motivation_success_title, "$days $daysText")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment no longer holds the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        fun newInstance() = MailConfirmMotivationSuccessFragment()
    }
}
