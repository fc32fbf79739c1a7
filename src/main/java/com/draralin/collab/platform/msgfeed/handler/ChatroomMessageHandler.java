package com.draralin.collab.platform.msgfeed.handler;

/**
 * The handler interface for Chatroom Messages
 */
public interface ChatroomMessageHandler {

    /**
     * Handle Messages for Chatroom
     * @param message The message
     */
    void handleChatroomMessage(String message);
}
