/*
 * Declares the adapter contract for a list with sticky headers, where positions with equal header
 * IDs share one header view.
 */
package com.ixreren.worker.jchat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter{

	View getHeaderView(int position, View convertView, ViewGroup parent);
	long getHeaderId(int position);

}
