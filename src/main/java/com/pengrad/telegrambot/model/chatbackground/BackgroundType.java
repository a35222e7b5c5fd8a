package com.pengrad.telegrambot.model.chatbackground;

/**
 * <b>BackgroundType</b> The type of a chat background, told apart by its type.
 */
public class BackgroundType {

    private final String type;

    public BackgroundType(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }
}
