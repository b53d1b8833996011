/*
 * Plain bean for one video entry: id, title, thumbnail and video URLs, a status text, a color flag
 * and a duration string, each with a getter and setter. It is the element type of VideoListModel's
 * data list.
 */
package com.ixreren.worker.trainOnLine.model;

public class ResVideoInfo {
    private String id;
    private String title;
    private String logoPicUrl;
    private String videoUrl;
    private String statusText;
    /**
     * Boxed Boolean that starts at false; setShowColor also accepts null, so code that unboxes it
     * must handle null.
     */
    private Boolean showColor = false;

    private String videoDuration;//视频的播放时长


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoPicUrl() {
        return logoPicUrl;
    }

    public void setLogoPicUrl(String logoPicUrl) {
        this.logoPicUrl = logoPicUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public Boolean getShowColor() {
        return showColor;
    }

    public void setShowColor(Boolean showColor) {
        this.showColor = showColor;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
