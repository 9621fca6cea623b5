/*
 * Shows OfferBundle rows through the shared BundleAdapter.
 */
package com.alnotec.allnetworkpackages2020.adapters;

import android.content.Context;

import com.alnotec.allnetworkpackages2020.models.BundleItem;
import com.alnotec.allnetworkpackages2020.models.OfferBundle;

import java.util.ArrayList;

/**
 * BundleAdapter for a list of OfferBundle rows.
 */
public class OfferAdapterZong extends BundleAdapter {

    /**
     * The list is copied into an ArrayList<BundleItem>, because generics make an ArrayList of a
     * subclass a different type; later caller changes do not reach the adapter.
     */
    public OfferAdapterZong(Context context, int resource, ArrayList<OfferBundle> items) {
        super(context, resource, new ArrayList<BundleItem>(items));
    }
}
