/*
 * Binds a list of OfferItem objects to rows inflated from the layout given at construction,
 * writing each offer's title, volume and formatted charges into three text views. New rows are
 * inflated with the Activity's inflater, so the Context passed in must be an Activity. Recycled
 * rows skip the view lookups, because their holder is stored as the row's tag.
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
import com.alnotec.allnetworkpackages2020.models.OfferItem;

import java.util.ArrayList;

public class OfferAdapter2 extends ArrayAdapter<OfferItem> {
    private Context context;
    private int layoutResId;
    private ArrayList<OfferItem> items = new ArrayList<>();
    /**
     * Holds the text views found in one inflated row, so a recycled row is filled without another
     * findViewById pass.
     */
    static class OfferAdapterHolder {
        TextView title;
        TextView price;
        TextView volume;
    }

    public OfferAdapter2(Context context, int resource, ArrayList<OfferItem> items) {
        super(context, resource, items);
        this.layoutResId = resource;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        OfferAdapterHolder offerHolder;
        if (view == null) {
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();

            view = layoutInflater.inflate(layoutResId,parent, false);

            offerHolder = new OfferAdapterHolder();

            offerHolder.title = (TextView) view.findViewById(R.id.pkg_title);
            offerHolder.price = (TextView) view.findViewById(R.id.price);

            offerHolder.volume = (TextView) view.findViewById(R.id.volume);

            view.setTag(offerHolder);
        } else {
            // A row handed back for reuse already carries the holder attached when it was first
            // inflated.
            offerHolder = (OfferAdapterHolder) view.getTag();
        }

        // The position comes from the hosting list and must lie within items, the same list given
        // to the superclass.
        OfferItem item = items.get(position);
        offerHolder.title.setText(item.getTitle());

        offerHolder.price.setText(item.getCharges());

        offerHolder.volume.setText(item.getVolume());
        // This replaces the raw charges set above. For example, "35" is displayed as "Rs.
        // 35/-".
        offerHolder.price.setText("Rs. " + item.getCharges() + "/-");

        return view;
    }
}
