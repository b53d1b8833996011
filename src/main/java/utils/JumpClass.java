/*
 * Starts Activities by class, putting an optional Bundle under the "bundle" extra. The page
 * overloads all end in the four-argument page, which starts with startActivity. The pageResult
 * overloads start for a result from an Activity or a support Fragment, and only the ones taking a
 * Bundle add the extra.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class JumpClass {

    public static void page(Context context, Class<?> cls) {
        page(context, cls, true);
    }

    public static void page(Context context, Class<?> cls, Bundle bundle) {
        page(context, cls, true, bundle);
    }

    public static void page(Context context, Class<?> cls, boolean isTurn) {
        page(context, cls, isTurn, null);
    }

    public static void page(Context context, Class<?> cls, boolean isTurn,
                            Bundle bundle) {
        Intent i = new Intent(context, cls);
        // With no Bundle given, the extra is still put, holding null.
        i.putExtra("bundle", bundle);
        context.startActivity(i);
    }


    public static void pageResult(Activity context, Class<?> cls, int code) {
        // Routes to the boolean overload, so the Intent carries no "bundle" extra.
        pageResult(context, cls, true, code);
    }


    public static void pageResult(Activity context, Class<?> cls, int code, Bundle bundle) {
        Intent i = new Intent(context, cls);
        i.putExtra("bundle", bundle);
        context.startActivityForResult(i, code);
    }


    public static void pageResult(Activity context, Class<?> cls,
                               boolean isTurn, int code) {


        Intent i = new Intent(context, cls);
        context.startActivityForResult(i, code);
    }


    public static void pageResult(Fragment fragment, Class<?> cls,
                               int code, Bundle bundle) {
        Intent i = new Intent(fragment.getContext(), cls);
        i.putExtra("bundle", bundle);
        // Started through the Fragment, so the result comes back to that Fragment's
        // onActivityResult.
        fragment.startActivityForResult(i, code);
    }

    public static void pageResult(Fragment fragment, Class<?> cls, int code) {
        Intent i = new Intent(fragment.getContext(), cls);
        fragment.startActivityForResult(i, code);
    }



}
