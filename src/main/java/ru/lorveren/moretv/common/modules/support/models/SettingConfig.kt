/*
 * Describes one named setting whose value arrives as a string, with valueType telling how to read
 * it. The isValue flags compare that tag with json, string, bool or number.
 */
package ru.lorveren.moretv.common.modules.support.models

import ru.lorveren.moretv.common.models.annotations.SettingPlatform
import ru.lorveren.moretv.common.models.annotations.SettingValueType

data class SettingConfig(
    @SettingPlatform
    val platform : String?,
    val name: String?,
    val value : String?,
    @SettingValueType
    val valueType: String?,
    val description: String?
) {
    val isValueJson: Boolean
        get() = this.valueType == "json"
    val isValueString: Boolean
        get() = this.valueType == "string"
    val isValueBoolean: Boolean
        get() = this.valueType == "bool"
    val isValueNumber: Boolean
        get() = this.valueType == "number"

    /**
     * The getter is renamed so it doesn't clash with getValueBoolean() below on the JVM. It gives
     * false unless the type is bool, and a null value also gives false.
     */
    @get:JvmName("valueBoolean")
    val valueBoolean: Boolean
        get() = this.isValueBoolean && this.value?.toBoolean() ?: false

    fun getValueBoolean() : Boolean = valueBoolean
}
