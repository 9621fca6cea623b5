/*
 * Shows OfferDataProviderTelenor rows through the shared BundleAdapter.
 */
package com.alnotec.allnetworkpackages2020.adapters;

import android.content.Context;

import com.alnotec.allnetworkpackages2020.models.BundleItem;
import com.alnotec.allnetworkpackages2020.models.OfferDataProviderTelenor;

import java.util.ArrayList;

/**
 * BundleAdapter for a list of OfferDataProviderTelenor rows.
 */
public class OfferAdapterTelenor extends BundleAdapter {

    /**
     * The list is copied into an ArrayList<BundleItem>, because generics make an ArrayList of a
     * subclass a different type; later changes to the caller's list do not reach the adapter.
     */
    public OfferAdapterTelenor(Context context, int resource, ArrayList<OfferDataProviderTelenor> items) {
        super(context, resource, new ArrayList<BundleItem>(items));
    }
}
