/*
 * Chat background type whose constructor always sets the type value to wallpaper.
 */
package com.pengrad.telegrambot.model.chatbackground;

public class BackgroundTypeWallpaper extends BackgroundType {

    public static final String TYPE = "wallpaper";

    public BackgroundTypeWallpaper() {
        super(TYPE);
    }
}
