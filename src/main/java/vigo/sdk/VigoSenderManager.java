/*
 * Keeps the AbstractSender passed at construction in a package-visible field.
 */
package vigo.sdk;

import vigo.sdk.utils.AbstractSender;
import vigo.sdk.utils.SenderType;

public class VigoSenderManager {

    AbstractSender sender;

    public VigoSenderManager(SenderType type, AbstractSender sender) {
        this.sender = sender;
    }

}
