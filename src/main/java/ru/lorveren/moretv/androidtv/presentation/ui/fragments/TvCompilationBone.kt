/*
 * Holds the state for a screen showing one compilation of project cards: a root layout with a
 * title header above a project grid fed by the given data source. The bone's seed creates
 * TvCompilationFragment. Selected items are passed to the injected router. State changes turn on
 * focus handling and relayout only while the bone is both active and primary.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectsGrid
import ru.lorveren.moretv.androidtv.widgets.layouts.section.Section
import ru.lorveren.moretv.androidtv.widgets.layouts.section.WidgetCompilationHeader
import ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget.newProjectCardsViewSource
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.widget

class  TvCompilationBone(
		val title: String?,
		private val source: DataSource<ProjectCard>
		) : Phalanx(), KodeinGlobalAware {

	override val seed: () -> TvCompilationFragment = ::TvCompilationFragment
	private val router: Router by instance()

	/**
	 * Sections are laid out in list order, with the header built from the title first and then a
	 * single grid widget over the source. The insets and 25 are passed to RootLayout unchanged.
	 */
	val layout = RootLayout(listOf<SimpleLayout>(

			WidgetCompilationHeader(Section(title, null, false)),
			ProjectsGrid(listOf(widget(source, newProjectCardsViewSource())))),
			UIEdgeInsets(0.0, 16.0, 50.0, 0.0),
			25
	).apply {
		// Focus tracking starts from Rect.ZERO instead of any earlier rectangle.
		lastFocusedRect = Rect.ZERO
	}

	fun onItemSelect(item: Any) {
		// This bone is passed as the navigation origin so the router can resolve the item from
		// this screen.
		router.navigateToItem(item, this)
	}

	override fun onStateChange(state: BoneStateValue) {
		super.onStateChange(state)
		// Focus handling is turned off whenever either flag is false. The layout is invalidated
		// only in the case where both flags are true.
		layout.handleFocuses = isActive && isPrimary
		if (isActive && isPrimary) {
			layout.invalidateLayout()
		}
	}
}
