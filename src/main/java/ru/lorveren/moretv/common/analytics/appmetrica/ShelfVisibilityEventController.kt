/*
 * Posts a visibility event for each sublayout of a layout once at least 60 percent of its height
 * is visible and it matches a configured type. The uuid of each reported sublayout is recorded, so
 * that sublayout is not reported again until leaveScreen is set to true. A visible ComplexLayout
 * that fails a type check is searched recursively.
 */
package ru.lorveren.moretv.common.analytics.appmetrica

import kotlin.reflect.KClass
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.appMetrica.AppMetricEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ShelfVisibilityEvent
import ru.lorveren.moretv.common.widgets_new.layouts.core.ComplexLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.widgets

class ShelfVisibilityEventController(
    private val types: ArrayList<Pair<KClass<out LayoutWindow>, String>>,
    private val screenName: String,
    private val eventValue: String?
) : KodeinGlobalAware {

    private val analyticService: AnalyticService by instance()

    private var eventsId = mutableListOf<Int>()

    private val percentageWhenViewed = 60
    var leaveScreen = false
        set(value) {
            // Setting true clears the recorded ids so shelves can be reported again; the stored
            // flag itself always stays false.
            if (value) {
                eventsId = mutableListOf()
                field = false
            }
        }

    private fun put(event: AppMetricEvent, uuid: Int) {
        eventsId.add(uuid)
        analyticService.post(event)
    }

    fun postShelfVisibilityEvent(complexLayout: ComplexLayout, bone: Bone) {
        if (types.isEmpty()) return

        complexLayout.subLayouts.forEach {
            if (!eventsId.contains(it.uuid)) {
                // Visible height as a percentage of the full height; 300 of 400 px gives 75.0.
                val viewedPercentage = (it.visibleArea.height * 100).toDouble() / it.layoutSize.height.toDouble()

                if (viewedPercentage >= percentageWhenViewed) {
                    for ((type, name) in types) {
                        if (type.isInstance(it)) {
                            val shelfName =
                                if (name.isEmpty()) it.widgets().firstOrNull()?.name ?: break
                                else name

                            val (event, value) =
                                if (shelfName == "along_with_project") null to "load_time"
                                else eventValue to "show"

                            put(ShelfVisibilityEvent(screenName, shelfName, event, value), it.uuid)
                        } else if (it is ComplexLayout) postShelfVisibilityEvent(it, bone)
                    }
                }
            }
        }
    }
}
