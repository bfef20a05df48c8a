/*
 * Read-only address record with private fields, getters only and no setters or constructor. Values
 * therefore arrive only through reflection, such as a JSON parser or Java deserialization.
 */
package com.velteza.helpmehelpyou.bean;

import java.io.Serializable;

/**
 * One address of the address book, or the temporary one made from the current location.
 * Serializable because receivings carry it into bundles.
 */
public class AddressInfo implements Serializable {
    /**
     * A fixed version id keeps bundled instances readable after compatible class changes; changing
     * it rejects previously serialized data.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String consignee;
    private String contact;
    /**
     * sex is an int code, so it reads as 0 when the source data leaves it out.
     */
    private int sex;
    private String address;
    private String poi;
    private String housenum;
    private String province;
    private String city;
    /**
     * Coordinates are kept as strings; callers must parse them before any arithmetic.
     */
    private String longitude;
    private String latitude;
    private String addresspic;

    public String getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getContact() {
        return contact;
    }

    public int getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getPoi() {
        return poi;
    }

    public String getHousenum() {
        return housenum;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getAddresspic() {
        return addresspic;
    }
}
