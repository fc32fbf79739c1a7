/*
 * Checks the Jackson mapping of ChatMessageEvent in both directions. A full event is read and each
 * nested value is checked through its getter. Writing the event back must give the same JSON tree,
 * so fields absent from the input must stay absent in the output rather than appear as nulls.
 */
package com.draralin.collab.platform.msgfeed.Data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

class ChatMessageEventTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void readsEveryFieldAndWritesBackWithoutNulls() throws Exception {
        // The second attachment has no attachmentName and the event has no blastMessage, so both
        // null paths are exercised.
        String json = """
                {"eventType":"CHAT_MESSAGE","traceId":"t-1","eventData":{
                  "chatRoomId":"room-7","message":"hello",
                  "attachments":[{"attachmentReference":"ref-1","attachmentType":"image","attachmentName":"a.png"},
                                 {"attachmentReference":"ref-2","attachmentType":"file"}],
                  "command":{"name":"poll","options":["yes","no"]},
                  "isBot":true}}""";

        ChatMessageEvent event = mapper.readValue(json, ChatMessageEvent.class);

        assertEquals("CHAT_MESSAGE", event.getEventType());
        assertEquals("t-1", event.getTraceId());
        ChatMessageEvent.EventData data = event.getEventData();
        assertEquals("room-7", data.getChatRoomId());
        assertEquals("hello", data.getMessage());
        assertEquals(2, data.getAttachments().size());
        assertEquals("ref-1", data.getAttachments().get(0).getAttachmentReference());
        assertEquals("image", data.getAttachments().get(0).getAttachmentType());
        assertEquals("a.png", data.getAttachments().get(0).getAttachmentName());
        assertNull(data.getAttachments().get(1).getAttachmentName());
        // The command is read as a JSON tree, so its options array is indexed directly; index 1 is
        // "no".
        assertEquals("no", data.getCommand().get("options").get(1).asText());
        assertTrue(data.getIsBot());
        assertNull(data.getBlastMessage());

        // Tree comparison ignores key order and whitespace. It fails if the writer emits a null
        // field or renames isBot.
        assertEquals(mapper.readTree(json), mapper.readTree(mapper.writeValueAsString(event)));
    }
}
