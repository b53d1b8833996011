package com.ixreren.worker.trainOnLine.adapter;

/**
 * A group row: its title heads the videos that follow it.
 */
public class Group extends Item {

    public String title;

    @Override
    public int getType() {
        return VideoGroupListAdapter.TYPE_GROUP;
    }
}
