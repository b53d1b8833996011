/*
 * Shows a mixed list of group headers and video rows in a RecyclerView. Each Item's getType picks
 * the view type. onCreateViewHolder inflates a platform layout and a holder for that type.
 * onBindViewHolder then casts the item and the holder by the same type to fill the row.
 */
package com.ixreren.worker.trainOnLine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VideoGroupListAdapter extends RecyclerView.Adapter<ItemVH> {
    private List<Item> mItems = new ArrayList<>();
    private Activity activity;
    private ActionListener actionListener;

    public VideoGroupListAdapter(Activity activity, List<Item> mItems, ActionListener actionListener) {
        this.activity = activity;
        // The given list is kept by reference, not copied, so the empty list from the initializer
        // is replaced and changes made by the caller show up after the usual notify calls.
        this.mItems = mItems;
        this.actionListener = actionListener;
    }


    //itemview的类型，如果为分类group则为TYPE_GROUP，如果为video则为TYPE_CHILD
    public static final int TYPE_GROUP = 0x0A01;//type:group
    public static final int TYPE_CHILD = 0x0A02;//type:child（分类group下面的video）


    //这个方法返回的view，会被相应的ViewHolder类接收，由自定义的ViewHolder内部类控制视图。
    @Override
    public ItemVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // A viewType that matches neither case leaves both locals null, so a null holder is
        // returned.
        ItemVH vh = null;
        View view = null;
        switch (viewType) {
            case TYPE_GROUP:
                //set the group layout
                //简单点可以这样设置，就用系统的布局，这里用simple_list_item_1。
                view = LayoutInflater.from(viewGroup.getContext()).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
                vh = new GroupVH(view);
                break;
            case TYPE_CHILD:
                //set the child layout
                view = LayoutInflater.from(viewGroup.getContext()).inflate(android.R.layout.simple_list_item_2, viewGroup, false);
                vh = new ChildVH(view);//return the childVH
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(ItemVH viewHolder, int position) {
        Item item = mItems.get(position);
        // The type comes from the item itself, so a group row must be a Group and a child row a
        // Video, or the casts throw.
        switch (getItemViewType(position)) {
            case TYPE_GROUP:
                Group group = (Group) item;
                GroupVH groupVH = (GroupVH) viewHolder;
                groupVH.tvGroupName.setText(group.title);
                break;
            case TYPE_CHILD:
                Video video = (Video) item;
                ChildVH childVH = (ChildVH) viewHolder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Whatever getType returns becomes the RecyclerView view type, so only TYPE_GROUP and
        // TYPE_CHILD get a holder.
        return mItems.get(position).getType();
    }

    public interface ActionListener {
        void watchVideo(String videoName, String videoPath);

        void checkMore(String groupName, String groupName2);
    }
}
