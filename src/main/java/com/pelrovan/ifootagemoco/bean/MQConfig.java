/*
 * Holds the settings for reaching a message broker: host, port, virtual host, credentials, and the
 * exchange, queue and routing key to use. Every String field starts empty and its setter rejects
 * null, so the String getters never return null. port starts at 0 until setPort is called.
 */
package com.pelrovan.ifootagemoco.bean;

import kotlin.jvm.internal.Intrinsics;

public final class MQConfig {
    private String exchangeName = "";
    /**
     * Free text; nothing here limits it to particular exchange kinds.
     */
    private String exchangeType = "";
    private String host = "";
    /**
     * Kept as a plain String and returned as is by getPassword.
     */
    private String password = "";
    /**
     * No range check: any int, including 0 or a negative value, is stored as given.
     */
    private int port;
    private String queueName = "";
    private String routingKeyName = "";
    private String username = "";
    private String vhost = "";

    public final String getExchangeName() {
        return this.exchangeName;
    }

    public final String getExchangeType() {
        return this.exchangeType;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getPassword() {
        return this.password;
    }

    public final int getPort() {
        return this.port;
    }

    public final String getQueueName() {
        return this.queueName;
    }

    public final String getRoutingKeyName() {
        return this.routingKeyName;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getVhost() {
        return this.vhost;
    }

    public final void setExchangeName(String exchangeName) {
        Intrinsics.checkNotNullParameter(exchangeName, "<set-?>");
        this.exchangeName = exchangeName;
    }

    public final void setExchangeType(String exchangeType) {
        Intrinsics.checkNotNullParameter(exchangeType, "<set-?>");
        this.exchangeType = exchangeType;
    }

    public final void setHost(String host) {
        Intrinsics.checkNotNullParameter(host, "<set-?>");
        this.host = host;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    public final void setQueueName(String queueName) {
        Intrinsics.checkNotNullParameter(queueName, "<set-?>");
        this.queueName = queueName;
    }

    public final void setRoutingKeyName(String routingKeyName) {
        Intrinsics.checkNotNullParameter(routingKeyName, "<set-?>");
        this.routingKeyName = routingKeyName;
    }

    public final void setUsername(String username) {
        Intrinsics.checkNotNullParameter(username, "<set-?>");
        this.username = username;
    }

    public final void setVhost(String vhost) {
        Intrinsics.checkNotNullParameter(vhost, "<set-?>");
        this.vhost = vhost;
    }
}
