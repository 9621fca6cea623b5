/*
 * Binds a list of BundleItem objects to rows inflated from the layout given at construction,
 * filling three text views with each item's title, charges and volume. getView reuses rows that
 * the list hands back and reaches their text views through a holder stored as the row's tag, so it
 * does not search the layout again. The Context must be an Activity, because rows are inflated
 * with that activity's inflater.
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
import com.alnotec.allnetworkpackages2020.models.BundleItem;

import java.util.ArrayList;

public class BundleAdapter extends ArrayAdapter<BundleItem> {
    private Context context;
    private int layoutResId;
    private ArrayList<BundleItem> items = new ArrayList<>();
    /**
     * Caches one row's three text views; it is created once per inflated row and kept as that
     * row's tag.
     */
    static class BundleAdapterHolder {
        TextView title;
        TextView price;
        TextView volume;
    }

    public BundleAdapter(Context context, int resource, ArrayList<BundleItem> items) {
        super(context, resource, items);
        this.layoutResId = resource;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BundleAdapterHolder bundleHolder;
        if (view == null) {
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            view = layoutInflater.inflate(layoutResId,parent, false);
            bundleHolder = new BundleAdapterHolder();

            bundleHolder.title = (TextView) view.findViewById(R.id.pkg_title);
            bundleHolder.price = (TextView) view.findViewById(R.id.price);
            bundleHolder.volume = (TextView) view.findViewById(R.id.volume);

            view.setTag(bundleHolder);
        } else {
            bundleHolder = (BundleAdapterHolder) view.getTag();
        }

        // The position must lie within items, which is the same list passed to the superclass.
        BundleItem item = items.get(position);
        bundleHolder.title.setText(item.getTitle());
        bundleHolder.price.setText(item.getCharges());
        bundleHolder.volume.setText(item.getVolume());

        // The formatted text overwrites the plain charges set above, so a charge of 50 shows as
        // Rs. 50/-.
        bundleHolder.price.setText("Rs. " + item.getCharges() + "/-");

        return view;
    }
}
