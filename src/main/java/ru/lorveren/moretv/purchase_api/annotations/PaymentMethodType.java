/*
 * Integer payment-method codes checked by lint through IntDef, with UNDEFINE as 0; source
 * retention keeps the annotation out of compiled classes.
 */
package ru.lorveren.moretv.purchase_api.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PaymentMethodType.UNDEFINE,
        PaymentMethodType.MAP,
        PaymentMethodType.GOOGLE
})
@Retention(RetentionPolicy.SOURCE)
public @interface PaymentMethodType {
    int UNDEFINE = 0;
    int MAP = 1;
    int GOOGLE = 2;
}
