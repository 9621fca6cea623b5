/*
 * Shows CallPackageZong rows through the shared BundleAdapter.
 */
package com.alnotec.allnetworkpackages2020.adapters;

import android.content.Context;

import com.alnotec.allnetworkpackages2020.models.BundleItem;
import com.alnotec.allnetworkpackages2020.models.CallPackageZong;

import java.util.ArrayList;

/**
 * BundleAdapter for a list of CallPackageZong rows.
 */
public class CallAdapterZong extends BundleAdapter {

    /**
     * The list is copied into an ArrayList<BundleItem>, because generics make an ArrayList of a
     * subclass a different type; later changes to the caller's list do not reach the adapter.
     */
    public CallAdapterZong(Context context, int resource, ArrayList<CallPackageZong> items) {
        super(context, resource, new ArrayList<BundleItem>(items));
    }
}
