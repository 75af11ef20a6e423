/*
 * Carries one outgoing push message: an event type, an arbitrary data payload and a message id.
 * Each of the three constructors gives the event a fresh id built from a random UUID with its
 * hyphens stripped, so every new event gets its own random id. setMessageId can replace that id.
 */
package com.pelrovan.ifootagemoco.bean;

import com.pelrovan.ifootagemoco.bean.type.PushEventType;

import java.util.UUID;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class PushEvent {
    /**
     * Untyped payload. The no-argument and one-argument constructors leave it null.
     */
    private Object data;
    /**
     * Null after the no-argument constructor until setEventType is called; the other two
     * constructors reject null.
     */
    private PushEventType eventType;
    private String messageId;

    public PushEvent() {
        // The 36-character UUID text, in 8-4-4-4-12 groups, loses its four hyphens, leaving 32
        // hexadecimal characters.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        // The pattern is compiled anew on every constructor call, and replaceAll on its matcher
        // removes every hyphen, not just the first.
        Pattern compile = Pattern.compile("-");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        String replaceAll = compile.matcher(uuid).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        this.messageId = replaceAll;
    }

    public final Object getData() {
        return this.data;
    }

    public final PushEventType getEventType() {
        return this.eventType;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final void setEventType(PushEventType eventType) {
        this.eventType = eventType;
    }

    public final void setMessageId(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "<set-?>");
        this.messageId = messageId;
    }

    /**
     * Uses the same id scheme as the no-argument constructor, but requires an event type.
     */
    public PushEvent(PushEventType eventType) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        this.eventType = eventType;
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        Pattern compile = Pattern.compile("-");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        String replaceAll = compile.matcher(uuid).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        this.messageId = replaceAll;
    }

    /**
     * data may be null here; only eventType is checked.
     */
    public PushEvent(PushEventType eventType, Object data) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        this.eventType = eventType;
        this.data = data;
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        Pattern compile = Pattern.compile("-");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        String replaceAll = compile.matcher(uuid).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        this.messageId = replaceAll;
    }
}
