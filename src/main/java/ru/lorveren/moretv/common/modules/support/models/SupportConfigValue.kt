/*
 * Two flags, chat_app and phone_app, decoded by SupportConfigValueKodable.
 */
package ru.lorveren.moretv.common.modules.support.models

public class SupportConfigValue(public val chat_app: Boolean, public val phone_app: Boolean)
