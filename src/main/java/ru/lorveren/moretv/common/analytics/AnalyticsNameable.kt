/*
 * Names a block for analytics; Default simply holds a given name.
 */
package ru.lorveren.moretv.common.analytics

interface AnalyticsNameable {
    val blockName: String

    class Default(blockName: String) : AnalyticsNameable {
        override val blockName: String = blockName
    }
}
