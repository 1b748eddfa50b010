// Stand-in for the MSA OAID SDK's id supplier: the ids the SDK read from the device.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
