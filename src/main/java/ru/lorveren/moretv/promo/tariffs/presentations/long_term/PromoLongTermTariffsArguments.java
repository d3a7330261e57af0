/*
 * Declares a single string constant naming the tariff period argument key.
 */
package ru.lorveren.moretv.promo.tariffs.presentations.long_term;

public @interface PromoLongTermTariffsArguments {

  String TARIFF_PERIOD = "arg::tariff_period";
}
