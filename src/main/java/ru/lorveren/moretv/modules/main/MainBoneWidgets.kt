/*
 * Builds the main grid's widget list from the grid resource read under the main key, inserting
 * extra widgets right after specific projects and appending fixed ones at the end.
 */
package ru.lorveren.moretv.modules.main

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.EmojiWidget
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.GridResourceMobile
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.LuckyWidgetGrid
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.Projects
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.RknWidget
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.TrialWidget
import ru.lorveren.moretv.core_base.isPieAndAbove

private const val PARAM_TRIAL_WIDGET = "GRID_PARAMETER_TRIAL_WIDGET_VARIANT"
private const val CONTENT_EMOJI_CHANGER = "1225"
private const val CONTENT_PROMO_WINK = "44"

// Inserts the emoji widget after the first matching project and, when a trial variant is set,
// the trial widget after its project; the RKN and lucky widgets always go last.
internal suspend fun loadWidgets(params: Map<String, Any?>): List<OrderedWidget> {
    // A missing or non-Int parameter becomes -1, which disables the trial widget.
    val trialVariant = (params[PARAM_TRIAL_WIDGET] as? Int) ?: -1
    // Throws the read failure instead of returning a partial list.
    val widgets = GridResourceMobile.read("main").getOrThrow()
    val list = mutableListOf<OrderedWidget>()
    // These flags keep each inserted widget to one copy even when several projects share the
    // matching content id.
    var emojiAdded = false
    var trialAdded = false
    for (widget in widgets) {
        list.add(widget)
        if (!emojiAdded && widget is Projects && widget.contentId == CONTENT_EMOJI_CHANGER) {
            list.add(EmojiWidget())
            emojiAdded = true
        }
        // Example: with variant 0 and two projects with id 44, the list becomes project, trial
        // widget, project.
        if (trialVariant != -1 && !trialAdded && widget is Projects && widget.contentId == CONTENT_PROMO_WINK) {
            list.add(TrialWidget())
            trialAdded = true
        }
    }

    list.add(RknWidget())
    // The lucky widget is appended only when isPieAndAbove holds.
    if (isPieAndAbove) {
        list.add(LuckyWidgetGrid())
    }
    return list
}
