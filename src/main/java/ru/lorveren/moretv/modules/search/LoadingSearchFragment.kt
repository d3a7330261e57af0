package ru.lorveren.moretv.modules.search

import com.elbenia.mobile.R

import ru.lorveren.moretv.core_ui_bone.BaseFragment

/**
 * Shown while a search request runs: the empty search area until the results or the placeholder
 * replace it.
 */
class LoadingSearchFragment : BaseFragment<LoadingSearchBone>(R.layout.fragment_loading_search)
