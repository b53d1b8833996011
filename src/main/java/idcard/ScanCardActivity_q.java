package idcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Takes a photo of an ID card side for IdentitAuthenticationActivity. The photo is handed over in
 * the static fields (bitmap, and bitmapQuan for the whole picture), the CardInfo in the "card"
 * extra. No text recognizer is available here, so the result code is 200 ("nothing recognized"):
 * the caller keeps its fields and only uploads the picture. A cancelled shot returns no data.
 */
public class ScanCardActivity_q extends Activity {
    private static final int REQUEST_TAKE_PHOTO = 1;
    public static Bitmap bitmap;
    public static Bitmap bitmapQuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The capture started before recreation is still pending; its result arrives here.
            return;
        }
        // A previous scan must not be reused.
        bitmap = null;
        bitmapQuan = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && data != null
                && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            bitmap = (Bitmap) data.getExtras().get("data");
            bitmapQuan = bitmap;
            Intent result = new Intent();
            result.putExtra("card", new CardInfo());
            setResult(200, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
