/*
 * Declares an empty class that has no properties and no behaviour.
 */
package ru.lorveren.moretv.common.models

class Logo
