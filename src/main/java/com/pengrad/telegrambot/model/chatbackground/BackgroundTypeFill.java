/*
 * Chat background type whose constructor always sets the type value to fill.
 */
package com.pengrad.telegrambot.model.chatbackground;

public class BackgroundTypeFill extends BackgroundType {

    public static final String TYPE = "fill";

    public BackgroundTypeFill() {
        super(TYPE);
    }
}
