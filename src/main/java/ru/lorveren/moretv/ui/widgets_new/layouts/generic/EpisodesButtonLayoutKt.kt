/*
 * Exposes a shared view source that builds EpisodesButtonView instances for Episodes items,
 * recycling them through the shared ViewsRecycler.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.models.Episodes
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

val episodesButtonViewSource: ViewSource<Episodes> = viewSource(ViewsRecycler.shared){ EpisodesButtonView(it) }
