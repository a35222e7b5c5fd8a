/*
 * Represents a Stars transaction partner whose only data is the fixed type "other", passed up to
 * TransactionPartner. Equality, hash code and text form all rest on that type alone.
 * TransactionPartnerTypeAdapter picks this class when the JSON type is "other".
 */
package com.pengrad.telegrambot.model.stars.partner;

import java.util.Objects;

/**
 * <b>TransactionPartnerOther</b> Describes a transaction with an unknown source or recipient.
 */
public class TransactionPartnerOther extends TransactionPartner {

    public static final String TYPE = "other";

    public TransactionPartnerOther() {
        super(TYPE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof keeps this class unequal to any other
        // TransactionPartner subclass, even one reporting the same type.
        if (o == null || getClass() != o.getClass()) return false;
        TransactionPartnerOther that = (TransactionPartnerOther) o;
        return Objects.equals(type(), that.type());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type());
    }

    @Override
    public String toString() {
        return "TransactionPartnerOther{" +
                "type='" + type() + '\'' +
                '}';
    }
}
