/*
 * Builds a shelf screen for one distributor. Its grid content is loaded by reading
 * DistributorGridResource for the given id. Scroll analytics are reported under "distributors",
 * and the fixed insets and flags are passed to ShelfBone. The bone also exposes a separate
 * DistributorDataSource for the same id.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.widgets_new.ShelfBone
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.DistributorDataSource
import ru.lorveren.moretv.common.widgets_new.grid.DistributorGridResource
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.ProjectsScrollListenerAnalyticsImpl

class TvDistributorBone(private val distributorId: Int) :
    ShelfBone(
        GridHolder(V2PartialGrid({ DistributorGridResource(distributorId).read().getOrThrow() }), ProjectsScrollListenerAnalyticsImpl("distributors")),
        MainBone.defaultGrid,
        UIEdgeInsets(
            40.0,
            0.0,
            20.0,
            0.0
        ),
        0,
        true
    ),
    KodeinGlobalAware {

    override val analyticsScreenName: String = "distributors"

    override val seed = { TvDistributorFragment() }

    // This is created once, when the bone is constructed.
    val distributorDataSource = DistributorDataSource(distributorId)
}
