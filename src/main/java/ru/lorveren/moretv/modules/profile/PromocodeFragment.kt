/*
 * Shows the promo code screen and lets the toolbar's back arrow leave it through the owning
 * PromocodeBone. The layout is inflated without attaching it to the container. Once the view
 * exists, the toolbar is pushed below the status bar and its navigation click is wired.
 */
package ru.lorveren.moretv.modules.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elbenia.mobile.R
import com.google.android.material.appbar.MaterialToolbar
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.ui.BaseFragment

class PromocodeFragment : BaseFragment<PromocodeBone>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_promocode, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialToolbar>(R.id.toolbar).apply {
            // The offset stops the toolbar from drawing under the status bar.
            applyStatusBarOffset()
            setNavigationOnClickListener {
                // goBack asks the bone to leave this screen. The bone is reachable here because
                // the fragment is typed to PromocodeBone.
                bone.goBack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
