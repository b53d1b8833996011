// Stand-in for PictureSelector (the served v2.7.3 AAR does not fit the callers): picks through the system's content picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * create(...).openGallery(mode)...forResult(code) opens the system picker (ACTION_GET_CONTENT)
 * from the activity or fragment, so the result comes back to its onActivityResult under code.
 * obtainMultipleResult turns that result into LocalMedia: picked content is copied into the
 * cache folder that PictureFileUtils.deleteCacheDirFile empties, so each item has a file path.
 */
public final class PictureSelector {

    /** The last pick started; obtainMultipleResult reads its settings. */
    static PictureSelectionModel current;
    static Context appContext;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            appContext = fragment.getActivity().getApplicationContext();
            fragment.startActivityForResult(intent, requestCode);
        } else {
            appContext = activity.getApplicationContext();
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The picked items; empty when nothing was picked. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || current == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= current.maxSelectNum) {
                break;
            }
            LocalMedia media = toLocalMedia(uri, result.size());
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri, int index) {
        String mime;
        String path;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        } else {
            mime = appContext.getContentResolver().getType(uri);
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            File copy = new File(cacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + (ext == null ? "" : "." + ext));
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | RuntimeException e) {
                // unreadable content is left out of the result
                return null;
            }
            path = copy.getAbsolutePath();
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        boolean video = mime != null && mime.startsWith("video/");
        media.setMimeType(video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage());
        if (current.compress && !video) {
            media.setCompressPath(compress(path));
        }
        return media;
    }

    /** Re-encodes the picture as a JPEG of at most 1280 px a side; keeps the original if it cannot be read. */
    private static String compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(cacheDir(), "compress_" + new File(path).getName() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }

    /** The folder PictureFileUtils.deleteCacheDirFile empties. */
    private static File cacheDir() {
        File dir = new File(appContext.getCacheDir(), "picture_cache");
        dir.mkdirs();
        return dir;
    }
}
