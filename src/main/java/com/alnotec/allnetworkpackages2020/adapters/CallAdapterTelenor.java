/*
 * Shows CallDataProviderTelenor rows through the shared BundleAdapter.
 */
package com.alnotec.allnetworkpackages2020.adapters;

import android.content.Context;

import com.alnotec.allnetworkpackages2020.models.BundleItem;
import com.alnotec.allnetworkpackages2020.models.CallDataProviderTelenor;

import java.util.ArrayList;

/**
 * BundleAdapter for a list of CallDataProviderTelenor rows.
 */
public class CallAdapterTelenor extends BundleAdapter {

    /**
     * The list is copied into an ArrayList<BundleItem>, because generics make an ArrayList of a
     * subclass a different type; later changes to the caller's list do not reach the adapter.
     */
    public CallAdapterTelenor(Context context, int resource, ArrayList<CallDataProviderTelenor> items) {
        super(context, resource, new ArrayList<BundleItem>(items));
    }
}
