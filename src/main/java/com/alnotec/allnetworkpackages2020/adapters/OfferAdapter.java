/*
 * Shows Offer rows through the shared BundleAdapter.
 */
package com.alnotec.allnetworkpackages2020.adapters;

import android.content.Context;

import com.alnotec.allnetworkpackages2020.models.BundleItem;
import com.alnotec.allnetworkpackages2020.models.Offer;

import java.util.ArrayList;

/**
 * BundleAdapter for a list of Offer rows.
 */
public class OfferAdapter extends BundleAdapter {

    /**
     * The list is copied into an ArrayList<BundleItem>, because generics make an ArrayList of a
     * subclass a different type; later caller changes do not reach the adapter.
     */
    public OfferAdapter(Context context, int resource, ArrayList<Offer> items) {
        super(context, resource, new ArrayList<BundleItem>(items));
    }
}
