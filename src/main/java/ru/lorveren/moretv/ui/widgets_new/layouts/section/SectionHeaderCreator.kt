/*
 * Function object that builds a new SectionView for any given Context.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.section

import android.content.Context

internal object SectionHeaderCreator : (Context) -> SectionView {
    override fun invoke(it: Context): SectionView {
        return SectionView(it)
    }
}
