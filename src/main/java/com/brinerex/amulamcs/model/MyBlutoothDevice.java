/*
 * Holds a device's name and address. Both stay null until set, and neither setter checks its
 * input.
 */
package com.brinerex.amulamcs.model;

/**
 * A Bluetooth device by name and address.
 */
public class MyBlutoothDevice {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
