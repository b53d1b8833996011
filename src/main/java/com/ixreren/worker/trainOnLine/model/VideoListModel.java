/*
 * Wraps a video list response; data holds the ResVideoInfo entries and stays null until set.
 */
package com.ixreren.worker.trainOnLine.model;

import java.util.List;

public class VideoListModel {
    private List<ResVideoInfo> data;

    public List<ResVideoInfo> getData() {
        return data;
    }

    public void setData(List<ResVideoInfo> data) {
        this.data = data;
    }
}
