/*
 * Transaction partner whose constructor always sets the type value to user.
 */
package com.pengrad.telegrambot.model.stars.partner;

public class TransactionPartnerUser extends TransactionPartner {

    public static final String TYPE = "user";

    public TransactionPartnerUser() {
        super(TYPE);
    }
}
