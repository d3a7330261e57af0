/*
 * Declares an empty class with no properties or methods.
 */
package ru.lorveren.moretv.common.models

class Fake {

}
