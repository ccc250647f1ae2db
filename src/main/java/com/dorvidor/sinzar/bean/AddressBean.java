/*
 * Plain record of an address entry: contact name, mobile number, address text and detail, a
 * default flag and an address id.
 */
package com.dorvidor.sinzar.bean;

public class AddressBean {
    public int id;
    public String name;
    public String mobile;
    public String address_str;
    public String address_detail;
    public int is_default;
    public int address_id;
}
