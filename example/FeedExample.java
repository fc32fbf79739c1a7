/*
 * Reads chat events line by line from standard input until end of input and hands each line to one
 * shared handler. Before reading, main points log4j output for the example package at a log file
 * and logs the provider's name and username. The handler parses each line with Jackson into a
 * ChatMessageEvent, logs its room and text, and prints the event re-serialized. A line that fails
 * to parse is logged with its stack trace and skipped, so one bad line does not stop the loop.
 */
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.draralin.collab.platform.msgfeed.Data.ChatMessageEvent;
import com.draralin.collab.platform.msgfeed.Data.Credentials;
import com.draralin.collab.platform.msgfeed.Utils.LogUtils;
import com.draralin.collab.platform.msgfeed.handler.ChatroomMessageHandler;
import com.draralin.collab.platform.msgfeed.handler.ServiceCredentialProvider;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * A caller of msgfeed: reads one chat message event a line from standard input,
 * logs its chat room and message into logs/feed-example.log and prints it back as JSON.
 */
public class FeedExample {

    /**
     * Supplies a fixed username and takes the password from the FEED_PASSWORD environment
     * variable, which is null when the variable is not set.
     */
    static class ExampleCredentialProvider implements ServiceCredentialProvider {
        public String getName() { return "example-feed"; }

        public Credentials getCredentials() {
            Credentials credentials = new Credentials();
            credentials.setUsername("example");
            credentials.setPassword(System.getenv("FEED_PASSWORD"));
            return credentials;
        }
    }

    static class ExampleMessageHandler implements ChatroomMessageHandler {
        private static final Logger LOG = LogManager.getLogger(ExampleMessageHandler.class);
        /**
         * One mapper per handler, used both to read the incoming line and to write the event back
         * out.
         */
        private final ObjectMapper mapper = new ObjectMapper();

        public void handleChatroomMessage(String message) {
            try {
                // Malformed JSON, or JSON whose shape does not bind to ChatMessageEvent, throws
                // here and goes to the catch below.
                ChatMessageEvent event = mapper.readValue(message, ChatMessageEvent.class);
                LOG.info("room {}: {}", event.getEventData().getChatRoomId(), event.getEventData().getMessage());
                System.out.println(mapper.writeValueAsString(event));
            } catch (JsonProcessingException e) {
                // The exception is passed after the placeholder argument, so log4j logs it as the
                // throwable with its stack trace.
                LOG.error("Not a chat message event: {}", message, e);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        // This runs before any logging so that the startup line and the handler's lines reach the
        // example package's file at INFO or above.
        LogUtils.updateLog4JConfigForPlugin("%d{ISO8601} %-5p %c{1} - %m%n", "feed-example", "example",
                Level.INFO, "feedExampleLog");
        ServiceCredentialProvider provider = new ExampleCredentialProvider();
        // Only the username is logged.
        LogManager.getLogger(FeedExample.class).info("Feed {} as {}", provider.getName(),
                provider.getCredentials().getUsername());
        ChatroomMessageHandler handler = new ExampleMessageHandler();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // readLine returns null at end of input, which ends the loop; each line must hold one
        // whole JSON event.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            handler.handleChatroomMessage(line);
        }
    }
}
