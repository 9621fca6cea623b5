/*
 * Shows InternetBundleZong rows through the shared BundleAdapter.
 */
package com.alnotec.allnetworkpackages2020.adapters;

import android.content.Context;

import com.alnotec.allnetworkpackages2020.models.BundleItem;
import com.alnotec.allnetworkpackages2020.models.InternetBundleZong;

import java.util.ArrayList;

/**
 * BundleAdapter for a list of InternetBundleZong rows.
 */
public class GInternetAdapterZong extends BundleAdapter {

    /**
     * The list is copied into an ArrayList<BundleItem>, because generics make an ArrayList of a
     * subclass a different type; later changes to the caller's list do not reach the adapter.
     */
    public GInternetAdapterZong(Context context, int resource, ArrayList<InternetBundleZong> items) {
        super(context, resource, new ArrayList<BundleItem>(items));
    }
}
