/*
 * Shows InternetBundle rows through the shared BundleAdapter.
 */
package com.alnotec.allnetworkpackages2020.adapters;

import android.content.Context;

import com.alnotec.allnetworkpackages2020.models.BundleItem;
import com.alnotec.allnetworkpackages2020.models.InternetBundle;

import java.util.ArrayList;

/**
 * BundleAdapter for a list of InternetBundle rows.
 */
public class InternetBundleAdapter extends BundleAdapter {

    /**
     * The list is copied into an ArrayList<BundleItem>, because generics make an ArrayList of a
     * subclass a different type; later caller changes do not reach the adapter.
     */
    public InternetBundleAdapter(Context context, int resource, ArrayList<InternetBundle> items) {
        super(context, resource, new ArrayList<BundleItem>(items));
    }
}
