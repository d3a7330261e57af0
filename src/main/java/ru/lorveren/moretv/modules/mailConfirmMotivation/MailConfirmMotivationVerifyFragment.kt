/*
 * Renders the verify screen for its bone. The layout binding lives only from onCreateView to
 * onDestroyView. onViewCreated fills the subtitle with the bone's styled email and sends OK taps
 * to the bone.
 */
package ru.lorveren.moretv.modules.mailConfirmMotivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentMailConfirmMotivationVerifyBinding

import kotlinx.coroutines.CoroutineScope

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core.utils.getSpannedString
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class MailConfirmMotivationVerifyFragment :  BaseFragment<MailConfirmMotivationVerifyBone>(), KodeinGlobalAware, CoroutineScope by EntityScope()  {

    private var _binding: FragmentMailConfirmMotivationVerifyBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentMailConfirmMotivationVerifyBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bone's bold white email is passed as the argument for the subtitle string resource.
        binding.subtitle.text =
            bone.let { getSpannedString(R.string.mail_confirm_motivation_verify_subtitle, ( it.prepareSpannableEmailText() )) }
        binding.okButton.setOnClickListener{
            bone.navigateToProfile()
        }
    }

    companion object{
        fun newInstance(): MailConfirmMotivationVerifyFragment {
            return MailConfirmMotivationVerifyFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view.
        _binding = null
    }
}
