/*
 * Video row of the grouped list; getType always returns TYPE_CHILD, which selects the adapter's
 * child layout.
 */
package com.ixreren.worker.trainOnLine.adapter;

public class Video extends Item {

    private String videoTitle;//视频的标题

    private String videoUrl;//视频的URL

    private int groupPos;//所在的分类的group的序号(待定)

    private int studyTimes;//观看次数(待定)

    private String Pic;//图片的URL(待定)

    @Override
    public int getType() {
        return VideoGroupListAdapter.TYPE_CHILD;
    }
}
