/*
 * Two string modifier codes, each equal to its own constant name, checked by lint through
 * StringDef and dropped from bytecode by source retention.
 */
package ru.lorveren.moretv.purchase_api.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        SubscriptionModifierType.SUBSCRIPTION_RENEW,
        SubscriptionModifierType.TRIAL_EXTENSION
})
@Retention(RetentionPolicy.SOURCE)
public @interface SubscriptionModifierType {
    String SUBSCRIPTION_RENEW = "SUBSCRIPTION_RENEW";
    String TRIAL_EXTENSION = "TRIAL_EXTENSION";
}
