/*
 * Shows SmsBundle rows through the shared BundleAdapter.
 */
package com.alnotec.allnetworkpackages2020.adapters;

import android.content.Context;

import com.alnotec.allnetworkpackages2020.models.BundleItem;
import com.alnotec.allnetworkpackages2020.models.SmsBundle;

import java.util.ArrayList;

/**
 * BundleAdapter for a list of SmsBundle rows.
 */
public class SmSAdapterZong extends BundleAdapter {

    /**
     * The list is copied into an ArrayList<BundleItem>, because generics make an ArrayList of a
     * subclass a different type; later caller changes do not reach the adapter.
     */
    public SmSAdapterZong(Context context, int resource, ArrayList<SmsBundle> items) {
        super(context, resource, new ArrayList<BundleItem>(items));
    }
}
