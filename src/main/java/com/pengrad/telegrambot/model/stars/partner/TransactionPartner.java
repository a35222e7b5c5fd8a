package com.pengrad.telegrambot.model.stars.partner;

/**
 * <b>TransactionPartner</b> The source or recipient of a transaction, told apart by its type.
 */
public class TransactionPartner {

    private final String type;

    public TransactionPartner(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }
}
