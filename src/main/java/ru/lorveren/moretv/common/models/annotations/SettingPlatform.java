/*
 * Defines platform identifiers as upper-case string constants, including an UNKNOWN value.
 */
package ru.lorveren.moretv.common.models.annotations;

public @interface SettingPlatform {
    String ANDROID = "ANDROID";
    String SMARTTV = "SMARTTV";
    String IOS = "IOS";
    String WEB = "WEB";
    String UNKNOWN = "UNKNOWN";
}
