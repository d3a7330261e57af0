package ru.lorveren.moretv.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elbenia.mobile.R

/**
 * The screen of EmptyBone: shows the empty-state layout and nothing more.
 */
class EmptyFragment : BaseFragment<EmptyBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_empty, container, false)
}
