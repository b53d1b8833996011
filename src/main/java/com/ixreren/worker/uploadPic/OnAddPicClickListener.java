/*
 * One-method callback for an add-picture action; UploadPicUtils implements it to open a gallery
 * picker.
 */
package com.ixreren.worker.uploadPic;

/**
 * 添加图片监听
 */

public interface OnAddPicClickListener {
    void onAddPicClick();
}
