/*
 * Notification kinds, with one value: a prompt to enable auto-renewal.
 */
package ru.lorveren.moretv.modules.main.views

enum class NotificationType {
    ENABLE_AUTO_RENEW
}
