/*
 * Lint-checked integer ids MAP (1) and GOOGLE (2), the same values PaymentMethodType uses but with
 * no zero entry.
 */
package ru.lorveren.moretv.purchase_api.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PaymentSystemId.MAP,
        PaymentSystemId.GOOGLE
})
@Retention(RetentionPolicy.SOURCE)
public @interface PaymentSystemId {
    int MAP = 1;
    int GOOGLE = 2;
}
