package com.pengrad.telegrambot.utility.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pengrad.telegrambot.model.chatbackground.BackgroundType;
import com.pengrad.telegrambot.model.chatbackground.BackgroundTypeChatTheme;
import com.pengrad.telegrambot.model.chatbackground.BackgroundTypeFill;
import com.pengrad.telegrambot.model.chatbackground.BackgroundTypePattern;
import com.pengrad.telegrambot.model.chatbackground.BackgroundTypeWallpaper;

import java.lang.reflect.Type;

/**
 * Handles the deserialization of {@code BackgroundType}
 */
public class BackgroundTypeAdapter implements JsonDeserializer<BackgroundType> {

    @Override
    public BackgroundType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Get the "type" element from the parsed JSON
        JsonObject element = json.getAsJsonObject();
        // A missing "type" member makes getAsJsonPrimitive return null and this call fail. An
        // object or array value fails the cast instead.
        String type = element.getAsJsonPrimitive("type").getAsString();

        // Deserialize into the concrete subtype selected by the "type" value
        if (BackgroundTypeFill.TYPE.equals(type)) {
            return context.deserialize(element, BackgroundTypeFill.class);
        } else if (BackgroundTypeWallpaper.TYPE.equals(type)) {
            return context.deserialize(element, BackgroundTypeWallpaper.class);
        } else if (BackgroundTypePattern.TYPE.equals(type)) {
            return context.deserialize(element, BackgroundTypePattern.class);
        } else if (BackgroundTypeChatTheme.TYPE.equals(type)) {
            return context.deserialize(element, BackgroundTypeChatTheme.class);
        }

        // Any other type value, including an unknown one, gives a plain BackgroundType that
        // keeps only its type.
        return new BackgroundType(type);
    }
}
