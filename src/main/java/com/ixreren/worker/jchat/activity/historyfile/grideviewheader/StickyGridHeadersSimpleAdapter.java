/*
 * Declares the adapter contract for a grid whose items are grouped by header ID, where each
 * position maps to a header ID and header views come from getHeaderView.
 */
package com.ixreren.worker.jchat.activity.historyfile.grideviewheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersSimpleAdapter extends ListAdapter{

	View getHeaderView(int position, View convertView, ViewGroup parent);
	long getHeaderId(int position);

}
