/*
 * Holds two required flags, chat_app and phone_app, built by ConfigValueKodable.
 */
package ru.lorveren.moretv.common.modules.support.models

class ConfigValue(
        val chat_app: Boolean,
        val phone_app: Boolean
)
