/*
 * Represents a Stars transaction partner whose only data is the fixed type "telegram_ads", passed
 * up to TransactionPartner. Equality, hash code and text form all rest on that type alone.
 * TransactionPartnerTypeAdapter selects this class for that type value.
 */
package com.pengrad.telegrambot.model.stars.partner;

import java.util.Objects;

/**
 * <b>TransactionPartnerTelegramAds</b> Telegram Ads.
 */
public class TransactionPartnerTelegramAds extends TransactionPartner {

    public static final String TYPE = "telegram_ads";

    public TransactionPartnerTelegramAds() {
        super(TYPE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof keeps this class unequal to any subclass
        // or sibling that reports the same type.
        if (o == null || getClass() != o.getClass()) return false;
        TransactionPartnerTelegramAds that = (TransactionPartnerTelegramAds) o;
        return Objects.equals(type(), that.type());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type());
    }

    @Override
    public String toString() {
        return "TransactionPartnerTelegramAds{" +
                "type='" + type() + '\'' +
                '}';
    }
}
