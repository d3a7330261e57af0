package ru.lorveren.moretv.common.analytics.horus

/**
 * Changing this string changes the key every user of this constant shares.
 */
const val horusVideoSessionEventNumKey = "horusEventNumKey"
