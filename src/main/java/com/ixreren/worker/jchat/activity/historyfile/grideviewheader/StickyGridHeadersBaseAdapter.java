/*
 * Declares the adapter contract for a grid with section headers: it supplies list items, builds
 * each header view, and reports the header count and the items in each header.
 */
package com.ixreren.worker.jchat.activity.historyfile.grideviewheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter{

	View getHeaderView(int position, View convertView, ViewGroup parent);
	int getCountForHeader(int header);
    int getNumHeaders();

}
