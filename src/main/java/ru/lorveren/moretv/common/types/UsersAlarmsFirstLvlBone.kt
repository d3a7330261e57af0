/*
 * Implementers can allow showing users' alarms, which defaults to false.
 */
package ru.lorveren.moretv.common.types

interface UsersAlarmsFirstLvlBone {
    val canShowUsersAlarm: Boolean
        get() = false
}
