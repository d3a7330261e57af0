/*
 * Builds the event for a tapped project tile. The caller supplies the screen, project id, position
 * and optional value. The block name is rewritten from the compilation's type and source.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType

class ProjectEvent(
    override val screen: String,
    block: String,
    override val projectId: Int,
    override val position: Int,
    compType: CompilationType = CompilationType.EMBEDDED,
    compilationSource: CompilationSource = CompilationSource.DEFAULT,
    override val eventValue: String? = null
) : BaseAppMetricaEvent() {
    // Имя блока уточняется по типу и источнику подборки
    override val block = when {
        // Here `block` is the constructor parameter, not the property. The two title checks come
        // first, so a fullscreen digest tile with that title still yields "all>see_more".
        compType == CompilationType.FULLSCREEN && block == "\u0421\u043c\u043e\u0442\u0440\u0438 \u0442\u0430\u043a\u0436\u0435" ->
            "all>see_more"
        compType == CompilationType.EMBEDDED && block == "\u0421\u043c\u043e\u0442\u0440\u0438 \u0442\u0430\u043a\u0436\u0435" ->
            "see_more"
        // For example, FULLSCREEN with DEFAULT and block "new" gives "all>new". An EMBEDDED tile
        // with any other title keeps its block unchanged.
        compType == CompilationType.FULLSCREEN && compilationSource == CompilationSource.DEFAULT ->
            "all>$block"
        compType == CompilationType.FULLSCREEN && compilationSource == CompilationSource.DIGEST ->
            "digest>$block"
        else -> block
    }

    override val name: String = "tile"

}
