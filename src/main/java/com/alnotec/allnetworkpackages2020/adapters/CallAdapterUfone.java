/*
 * Shows CallPackageUfone rows through the shared BundleAdapter.
 */
package com.alnotec.allnetworkpackages2020.adapters;

import android.content.Context;

import com.alnotec.allnetworkpackages2020.models.BundleItem;
import com.alnotec.allnetworkpackages2020.models.CallPackageUfone;

import java.util.ArrayList;

/**
 * BundleAdapter for a list of CallPackageUfone rows.
 */
public class CallAdapterUfone extends BundleAdapter {

    /**
     * The list is copied into an ArrayList<BundleItem>, because generics make an ArrayList of a
     * subclass a different type; later changes to the caller's list do not reach the adapter.
     */
    public CallAdapterUfone(Context context, int resource, ArrayList<CallPackageUfone> items) {
        super(context, resource, new ArrayList<BundleItem>(items));
    }
}
