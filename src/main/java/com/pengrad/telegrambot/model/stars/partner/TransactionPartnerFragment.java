/*
 * Transaction partner whose constructor always sets the type value to fragment.
 */
package com.pengrad.telegrambot.model.stars.partner;

public class TransactionPartnerFragment extends TransactionPartner {

    public static final String TYPE = "fragment";

    public TransactionPartnerFragment() {
        super(TYPE);
    }
}
