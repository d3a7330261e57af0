package ru.lorveren.moretv.common.models.annotations;

/**
 * The trailing comments show the wire form: JSON arrives as an escaped string.
 */
public @interface SettingValueType {
    String STRING = "string"; // "value": "4"
    String NUMBER = "number"; // "value": 4
    String BOOL = "bool"; // "value": true
    String JSON = "json"; // "value": "{\"firstDate\": 1, \"secondDate\": 4}"
}
