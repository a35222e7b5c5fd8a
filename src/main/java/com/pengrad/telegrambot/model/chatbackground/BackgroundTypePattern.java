/*
 * Chat background type whose constructor always sets the type value to pattern.
 */
package com.pengrad.telegrambot.model.chatbackground;

public class BackgroundTypePattern extends BackgroundType {

    public static final String TYPE = "pattern";

    public BackgroundTypePattern() {
        super(TYPE);
    }
}
