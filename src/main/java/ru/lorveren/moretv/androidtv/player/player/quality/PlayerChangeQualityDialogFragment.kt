/*
 * Screen that fills the quality menu from its bone's label list and passes each chosen quality on
 * to the bone's callback.
 */
package ru.lorveren.moretv.androidtv.player.player.quality

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.lorveren.moretv.R
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentChangeQualityBinding

class PlayerChangeQualityDialogFragment : BaseFragment<PlayerChangeQualityBone>(R.layout.fragment_change_quality) {

    private val binding: FragmentChangeQualityBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs only after the view exists, so the binding can find the menu. Calling it again
        // would add a second set of rows, because setQualityList never removes the ones already
        // there.
        binding.playerChangeQualityMenu.setQualityList(
            bone.qualityList,
            {
                bone.selectQualityCallback.invoke(it)
            }
        )
    }

    companion object {
        fun newInstance() = PlayerChangeQualityDialogFragment()
    }
}
