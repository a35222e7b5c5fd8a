/*
 * Checks that the Gson adapters for TransactionPartner and BackgroundType use the JSON type field
 * to choose the subclass. A known value yields that subclass with type() equal to the value. An
 * unknown value falls back to the base class and keeps the value. An object with no type field
 * makes deserialization throw.
 */
package com.pengrad.telegrambot.utility.gson;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pengrad.telegrambot.model.chatbackground.BackgroundType;
import com.pengrad.telegrambot.model.chatbackground.BackgroundTypeChatTheme;
import com.pengrad.telegrambot.model.chatbackground.BackgroundTypeFill;
import com.pengrad.telegrambot.model.chatbackground.BackgroundTypePattern;
import com.pengrad.telegrambot.model.chatbackground.BackgroundTypeWallpaper;
import com.pengrad.telegrambot.model.stars.partner.TransactionPartner;
import com.pengrad.telegrambot.model.stars.partner.TransactionPartnerFragment;
import com.pengrad.telegrambot.model.stars.partner.TransactionPartnerOther;
import com.pengrad.telegrambot.model.stars.partner.TransactionPartnerTelegramAds;
import com.pengrad.telegrambot.model.stars.partner.TransactionPartnerUser;

import java.util.Map;

import org.junit.jupiter.api.Test;

class TypeAdaptersTest {
    /**
     * Both tests share one Gson, and each base class has its own adapter, so a fromJson call that
     * asks for the base class goes through that adapter.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(TransactionPartner.class, new TransactionPartnerTypeAdapter())
            .registerTypeAdapter(BackgroundType.class, new BackgroundTypeAdapter())
            .create();

    /**
     * Builds the smallest object an adapter needs: json("user") gives {"type":"user"}.
     */
    private static String json(String type) {
        return "{\"type\":\"" + type + "\"}";
    }

    @Test
    void typeValuePicksTheSubtype() {
        // Map.of has no fixed iteration order, so each entry must pass on its own, and assertSame
        // on getClass requires the exact class rather than any subclass.
        Map.of("user", TransactionPartnerUser.class, "fragment", TransactionPartnerFragment.class,
                "telegram_ads", TransactionPartnerTelegramAds.class, "other", TransactionPartnerOther.class).forEach((type, subtype) -> {
            TransactionPartner partner = gson.fromJson(json(type), TransactionPartner.class);
            assertSame(subtype, partner.getClass());
            assertEquals(type, partner.type());
        });
        Map.of("fill", BackgroundTypeFill.class, "wallpaper", BackgroundTypeWallpaper.class,
                "pattern", BackgroundTypePattern.class, "chat_theme", BackgroundTypeChatTheme.class).forEach((type, subtype) -> {
            BackgroundType background = gson.fromJson(json(type), BackgroundType.class);
            assertSame(subtype, background.getClass());
            assertEquals(type, background.type());
        });
    }

    @Test
    void unknownTypeGivesTheBaseTypeAndMissingTypeFails() {
        TransactionPartner partner = gson.fromJson(json("bank"), TransactionPartner.class);
        assertSame(TransactionPartner.class, partner.getClass());
        // The base class keeps the raw type string, so a caller can still see a value that no
        // subclass covers.
        assertEquals("bank", partner.type());
        BackgroundType background = gson.fromJson(json("gradient"), BackgroundType.class);
        assertSame(BackgroundType.class, background.getClass());
        assertEquals("gradient", background.type());

        // With no type field there is nothing to choose a subtype by, and the test accepts any
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> gson.fromJson("{}", TransactionPartner.class));
        assertThrows(RuntimeException.class, () -> gson.fromJson("{}", BackgroundType.class));
    }
}
