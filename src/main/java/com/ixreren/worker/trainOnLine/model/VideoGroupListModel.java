/*
 * Parsed reply of the training-video list. data holds one Groups entry per video type, each with
 * its code, display name and the videos of that type.
 */
package com.ixreren.worker.trainOnLine.model;

import java.util.List;

/**
 * Training videos by type (workerSpace/getVideoList.do).
 */
public class VideoGroupListModel {
    public List<Groups> data;

    public List<Groups> getData() {
        return data;
    }

    public void setData(List<Groups> data) {
        this.data = data;
    }

    /**
     * typeCode identifies a type and typeName is its display text. videoList stays null unless it
     * is set, so readers check it before iterating.
     */
    public static class Groups {
        private String typeCode;
        private String typeName;
        private List<ResVideoInfo> videoList;

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<ResVideoInfo> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<ResVideoInfo> videoList) {
            this.videoList = videoList;
        }
    }
}
