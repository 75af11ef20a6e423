/*
 * Carries an integer code plus two untyped payload fields, mObject and what.
 */
package com.pelrovan.ifootagemoco.bean;

public class BusMessage {



    public int code;



    public Object mObject;



    public Object what;



    public BusMessage() {

    }



    public BusMessage(int code) {

        this.code = code;

    }

}
