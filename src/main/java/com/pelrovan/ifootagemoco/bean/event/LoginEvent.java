/*
 * Carries a login outcome, TOKEN_ERROR or LOGIN_SUCCESS, with an optional message. The constructor
 * throws if status is null; message may be null.
 */
package com.pelrovan.ifootagemoco.bean.event;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

public final class LoginEvent {
    private String message;
    private Status status;

    public LoginEvent(Status status, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(Status status) {
        // No null check here, so status can become null after construction.
        this.status = status;
    }

    public enum Status {
        TOKEN_ERROR,
        LOGIN_SUCCESS;

        /**
         * Created once from values(); getEntries returns it in declaration order.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

}
