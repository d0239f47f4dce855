/*
 * Shows each string of a list as a single text row. The adapter keeps the caller's list object
 * itself, so later changes to that list show up in getCount and getView.
 */
package mtools.appupdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.quantum.supdate_pro.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

    private List<String> items;
    private LayoutInflater inflater;

    StringListAdapter(Context context, List<String> itemsList) {
        this.items = itemsList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index, not the string at that index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        View v;
        // A new row is inflated on every call, and the view argument offered for recycling is not
        // used.
        v = inflater.inflate(R.layout.expandablelistview, null);
        TextView textView = v.findViewById(R.id.ExpandableListView);
        textView.setText(items.get(i));
        return v;
    }
}
