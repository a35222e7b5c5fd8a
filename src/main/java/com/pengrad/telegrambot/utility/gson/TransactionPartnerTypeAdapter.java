package com.pengrad.telegrambot.utility.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pengrad.telegrambot.model.stars.partner.TransactionPartner;
import com.pengrad.telegrambot.model.stars.partner.TransactionPartnerFragment;
import com.pengrad.telegrambot.model.stars.partner.TransactionPartnerOther;
import com.pengrad.telegrambot.model.stars.partner.TransactionPartnerTelegramAds;
import com.pengrad.telegrambot.model.stars.partner.TransactionPartnerUser;

import java.lang.reflect.Type;

/**
 * Handles the deserialization of {@code TransactionPartner}
 */
public class TransactionPartnerTypeAdapter implements JsonDeserializer<TransactionPartner> {

    @Override
    public TransactionPartner deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Get the "type" element from the parsed JSON
        JsonObject element = json.getAsJsonObject();
        // A missing "type" member makes getAsJsonPrimitive return null and this call fail. An
        // object or array value fails the cast instead.
        String type = element.getAsJsonPrimitive("type").getAsString();

        // Deserialize into the concrete subtype selected by the "type" value
        if (TransactionPartnerUser.TYPE.equals(type)) {
            return context.deserialize(element, TransactionPartnerUser.class);
        } else if (TransactionPartnerFragment.TYPE.equals(type)) {
            return context.deserialize(element, TransactionPartnerFragment.class);
        } else if (TransactionPartnerTelegramAds.TYPE.equals(type)) {
            return context.deserialize(element, TransactionPartnerTelegramAds.class);
        } else if (TransactionPartnerOther.TYPE.equals(type)) {
            return context.deserialize(element, TransactionPartnerOther.class);
        }

        // Any other type value, including an unknown one, gives a plain TransactionPartner that
        // keeps only its type.
        return new TransactionPartner(type);
    }
}
