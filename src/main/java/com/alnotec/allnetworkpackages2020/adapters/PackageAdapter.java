/*
 * Binds a list of PackageItem objects to rows inflated from the layout given at construction,
 * filling the title, formatted charges and volume of each package. getView inflates a row only
 * when none is offered for reuse, and keeps that row's text views in a holder stored as its tag.
 * Inflation uses the Activity's inflater, so the Context must be an Activity.
 */
package com.alnotec.allnetworkpackages2020.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alnotec.allnetworkpackages2020.R;
import com.alnotec.allnetworkpackages2020.models.PackageItem;

import java.util.ArrayList;

public class PackageAdapter extends ArrayAdapter<PackageItem> {
    private Context context;
    private int layoutResId;
    private ArrayList<PackageItem> items = new ArrayList<>();

    /**
     * Caches the three text views of one row, so recycled rows are refilled without a layout
     * search.
     */
    static class PackageAdapterHolder {
        TextView title;
        TextView price;
        TextView volume;
    }

    public PackageAdapter(Context context, int resource, ArrayList<PackageItem> items) {
        super(context, resource, items);
        this.layoutResId = resource;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PackageAdapterHolder offerHolder;
        if (view == null) {
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            view = layoutInflater.inflate(layoutResId,parent, false);
            offerHolder = new PackageAdapterHolder();

            offerHolder.title = (TextView) view.findViewById(R.id.pkg_title);
            offerHolder.price = (TextView) view.findViewById(R.id.price);
            offerHolder.volume = (TextView) view.findViewById(R.id.volume);

            view.setTag(offerHolder);
        } else {
            offerHolder = (PackageAdapterHolder) view.getTag();
        }

        // The position must be within items, which is the list the superclass also holds.
        PackageItem item = items.get(position);
        offerHolder.title.setText(item.getTitle());
        offerHolder.price.setText(item.getCharges());
        offerHolder.volume.setText(item.getVolume());

        // This replaces the raw charges written above, so a charge of 120 is shown as Rs. 120/-.
        offerHolder.price.setText("Rs. " + item.getCharges() + "/-");

        return view;
    }
}
