/*
 * Shows CallBundle rows through the shared BundleAdapter.
 */
package com.alnotec.allnetworkpackages2020.adapters;

import android.content.Context;

import com.alnotec.allnetworkpackages2020.models.BundleItem;
import com.alnotec.allnetworkpackages2020.models.CallBundle;

import java.util.ArrayList;

/**
 * BundleAdapter for a list of CallBundle rows.
 */
public class CallBundleAdapter extends BundleAdapter {

    /**
     * The list is copied into an ArrayList<BundleItem>, because generics make an ArrayList of a
     * subclass a different type; later caller changes do not reach the adapter.
     */
    public CallBundleAdapter(Context context, int resource, ArrayList<CallBundle> items) {
        super(context, resource, new ArrayList<BundleItem>(items));
    }
}
