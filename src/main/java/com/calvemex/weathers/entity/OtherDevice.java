/*
 * Holds one irdata string with a plain getter and setter; nothing else is stored or derived.
 */
package com.calvemex.weathers.entity;

/**
 * The IR pattern returned with a key event of any device other than an air conditioner.
 */
public class OtherDevice {
    private String irdata;

    public String getIrdata() {
        return irdata;
    }

    public void setIrdata(String irdata) {
        this.irdata = irdata;
    }
}
