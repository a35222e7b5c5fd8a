/*
 * Chat background type whose constructor always sets the type value to chat_theme.
 */
package com.pengrad.telegrambot.model.chatbackground;

public class BackgroundTypeChatTheme extends BackgroundType {

    public static final String TYPE = "chat_theme";

    public BackgroundTypeChatTheme() {
        super(TYPE);
    }
}
