package com.alnotec.allnetworkpackages2020.models;

/**
 * A BundleItem under the name its tab uses.
 */
public class SmsBundle extends BundleItem {

    public SmsBundle(String title, String detail, String charges, String volume, String validity, String code) {
        super(title, detail, charges, volume, validity, code);
    }
}
