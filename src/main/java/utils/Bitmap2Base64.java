/*
 * Converts between Android Bitmaps and Base64 text, with no shared state. bitmapToBase64
 * compresses the bitmap to JPEG at quality 100 and encodes the bytes. base64ToBitmap and
 * convertStringToIcon decode Base64 and pass the bytes to BitmapFactory. The two decoders differ
 * only in failure handling: the first lets decoding exceptions reach the caller, while the second
 * returns null.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Bitmap2Base64 {

        /**
         * 将图片转换成Base64编码的字符串
         */
        public static String  bitmapToBase64(Bitmap bitmap) {
          // Stays null when bitmap is null or an IOException is caught, so callers must check the
          // result for null.
          String result = null;
          ByteArrayOutputStream baos = null;
          try {
            if (bitmap != null) {
              baos = new ByteArrayOutputStream();
              bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

              baos.flush();
              baos.close();

              // Reading after close works because closing a ByteArrayOutputStream keeps its
              // buffer.
              byte[] bitmapBytes = baos.toByteArray();
              result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
          } catch (IOException e) {
            e.printStackTrace();
          } finally {
            try {
              if (baos != null) {
                baos.flush();
                baos.close();
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          return result;
        }

    public static Bitmap base64ToBitmap(String imgString) {

        // Malformed Base64 throws here, and BitmapFactory returns null when the bytes are not a
        // decodable image.
        byte[] imageAsBytes = Base64.decode(imgString.getBytes(), Base64.DEFAULT);

        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

    }
    public static Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try
        {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
