/*
 * Displays a description's title and full text, read from the bound TvDescriptionBone, as a Page
 * screen. The views are filled once in onViewCreated, after the base class has run. Focus then
 * moves to the scroll view that holds the text.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import pro.horovodovodo4ka.bones.ui.ScreenInterface
import pro.horovodovodo4ka.bones.ui.delegates.Page

import ru.lorveren.moretv.R
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.DescriptionLayoutBinding

/**
 * Screen behaviour comes from Page through delegation.
 */
class TvDescriptionFragment : BaseFragment<TvDescriptionBone>(R.layout.description_layout), ScreenInterface<TvDescriptionBone> by Page<TvDescriptionBone>() {

  private val binding: DescriptionLayoutBinding by viewBinding(CreateMethod.BIND)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {
        tvDescriptionTitle.text = bone.description.title

        tvFullDescription.text = bone.description.value

        // Focus goes to the scroll view only after both texts are set, so key navigation can
        // scroll the long description.
        vFullDescriptionNestedScrollView.requestFocus()

    }
  }
}
