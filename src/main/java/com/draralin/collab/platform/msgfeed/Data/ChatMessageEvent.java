/*
 * A mutable data holder for a chat message event and its JSON form, read and written through
 * Jackson, with Lombok adding equals, hashCode and toString. An outer envelope carries the event
 * type and trace id, plus a nested payload holding the message, room, sender, reply and attachment
 * details. Attachments are a list of a third nested type. Every level leaves out null fields when
 * written, so absent values vanish from the JSON rather than appearing as null.
 */
package com.draralin.collab.platform.msgfeed.Data;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;

import lombok.Data;
import lombok.ToString;

import java.util.List;

@Data
@ToString(callSuper = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatMessageEvent {

    /**
     * Protected rather than private, so subclasses in this package tree can read and set it
     * directly.
     */
    protected String eventType;
    private String traceId;
    private EventData eventData;

    /**
     * Holds the message payload; a reader must null-check most fields, since NON_NULL output means
     * a missing key simply stays null on the way back in.
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class EventData {
        private String clientRequestId;
        /**
         * Timestamps here and in createAt are kept as plain strings, so no date parsing or format
         * check happens at this level.
         */
        private String clientRequestDate;
        private String chatRoomId;
        private String complianceWarningApprove;
        private String messengerUuid;
        private String userUuid;
        private String messageId;
        private String createAt;
        private String messageType;
        private String message;
        private List<ChatMessageEvent.Attachment> attachments;
        /**
         * A Boolean wrapper, unlike isBot, so it can be null and then is left out of the JSON
         * entirely.
         */
        private Boolean blastMessage;
        private String blastId;
        /**
         * JsonNode fields such as this one keep arbitrary JSON as an untyped tree, so their inner
         * shape is not checked when a message is read.
         */
        private JsonNode command;
        /**
         * A primitive, so it is never null: NON_NULL never drops it, and it reads as false when
         * the JSON omits it.
         */
        private boolean isBot;
        private JsonNode messageExtension;
        private String replyTargetMessageId;
        private JsonNode replyTarget;
        private JsonNode urlDetails;

        /**
         * Naming the accessors getIsBot and setIsBot makes Jackson map them to a property called
         * "isBot".
         */
        public boolean getIsBot(){ return this.isBot;}

        public void setIsBot(boolean isBot){ this.isBot = isBot;}

        /**
         * These explicit accessors match what Lombok would generate, so changing one changes
         * behaviour for both Jackson and callers.
         */
        public String getClientRequestId() {
            return clientRequestId;
        }

        public String getClientRequestDate() {
            return clientRequestDate;
        }

        public String getChatRoomId() {
            return chatRoomId;
        }

        public String getComplianceWarningApprove() {
            return complianceWarningApprove;
        }

        public String getMessengerUuid() {
            return messengerUuid;
        }

        public String getUserUuid() {
            return userUuid;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getMessage() {
            return message;
        }

        public List<ChatMessageEvent.Attachment> getAttachments() {
            return attachments;
        }

        public Boolean getBlastMessage() {
            return blastMessage;
        }

        public String getBlastId() {
            return blastId;
        }

        public JsonNode getCommand() {
            return command;
        }

        public JsonNode getMessageExtension(){ return messageExtension; }

        public String getReplyTargetMessageId(){ return replyTargetMessageId; }

        public JsonNode getReplyTarget(){ return replyTarget; }

        public JsonNode getUrlDetails(){ return urlDetails; }

        public void setClientRequestId(final String clientRequestId) {
            this.clientRequestId = clientRequestId;
        }

        public void setClientRequestDate(final String clientRequestDate) {
            this.clientRequestDate = clientRequestDate;
        }

        public void setChatRoomId(final String chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public void setComplianceWarningApprove(final String complianceWarningApprove) {
            this.complianceWarningApprove = complianceWarningApprove;
        }

        public void setMessengerUuid(final String messengerUuid) {
            this.messengerUuid = messengerUuid;
        }

        public void setUserUuid(final String userUuid) {
            this.userUuid = userUuid;
        }

        public void setMessageId(final String messageId) {
            this.messageId = messageId;
        }

        public void setCreateAt(final String createAt) {
            this.createAt = createAt;
        }

        public void setMessageType(final String messageType) {
            this.messageType = messageType;
        }

        public void setMessage(final String message) {
            this.message = message;
        }

        public void setAttachments(final List<ChatMessageEvent.Attachment> attachments) {
            this.attachments = attachments;
        }

        public void setBlastMessage(final Boolean blastMessage) {
            this.blastMessage = blastMessage;
        }

        public void setBlastId(final String blastId) {
            this.blastId = blastId;
        }

        public void setCommand(final JsonNode command) {
            this.command = command;
        }

        public void setMessageExtension(final JsonNode messageExtension){
            this.messageExtension = messageExtension;
        }

        public void setReplyTargetMessageId(final String replyTargetMessageId){
            this.replyTargetMessageId = replyTargetMessageId;
        }

        public void setReplyTarget(final JsonNode replyTarget){
            this.replyTarget = replyTarget;
        }

        public void setUrlDetails(final JsonNode urlDetails){
            this.urlDetails = urlDetails;
        }
    }

    /**
     * One file reference inside a message, with its type and display name, all kept as optional
     * strings.
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Attachment {
        /**
         * Only a reference to the file is stored here, never the file content itself.
         */
        private String attachmentReference;
        private String attachmentType;
        private String attachmentName;

        public String getAttachmentReference() {
            return attachmentReference;
        }

        public String getAttachmentType() {
            return attachmentType;
        }

        public String getAttachmentName() {
            return attachmentName;
        }

        public void setAttachmentReference(final String attachmentReference) {
            this.attachmentReference = attachmentReference;
        }

        public void setAttachmentType(final String attachmentType) {
            this.attachmentType = attachmentType;
        }

        public void setAttachmentName(final String attachmentName) {
            this.attachmentName = attachmentName;
        }
    }
}
