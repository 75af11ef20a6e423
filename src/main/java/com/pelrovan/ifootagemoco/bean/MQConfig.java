package com.pelrovan.ifootagemoco.bean;

import m5.Intrinsics;

/**
 * Connection and routing settings. The strings start empty and port starts at 0, so a config read
 * before it is filled yields blanks rather than null.
 */
public final class MQConfig {
    private String exchangeName = "";
    private String exchangeType = "";
    private String host = "";
    private String password = "";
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
        Intrinsics.f("<set-?>", exchangeName);
        this.exchangeName = exchangeName;
    }

    public final void setExchangeType(String exchangeType) {
        Intrinsics.f("<set-?>", exchangeType);
        this.exchangeType = exchangeType;
    }

    public final void setHost(String host) {
        Intrinsics.f("<set-?>", host);
        this.host = host;
    }

    public final void setPassword(String password) {
        Intrinsics.f("<set-?>", password);
        this.password = password;
    }

    /**
     * No range check is made here: any int is kept, including 0 and negative values.
     */
    public final void setPort(int port) {
        this.port = port;
    }

    public final void setQueueName(String queueName) {
        Intrinsics.f("<set-?>", queueName);
        this.queueName = queueName;
    }

    public final void setRoutingKeyName(String routingKeyName) {
        Intrinsics.f("<set-?>", routingKeyName);
        this.routingKeyName = routingKeyName;
    }

    public final void setUsername(String username) {
        Intrinsics.f("<set-?>", username);
        this.username = username;
    }

    public final void setVhost(String vhost) {
        Intrinsics.f("<set-?>", vhost);
        this.vhost = vhost;
    }
}
