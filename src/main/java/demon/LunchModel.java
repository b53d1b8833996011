/*
 * Keeps one AppIndexAct payload and, through actionIntent, turns its adJumpUrl and jumpType into
 * navigation from the given Activity. Type "1" hands the URL to JumpClass.pageResult for
 * WebViewActivity. Type "2" reads the URL as a semicolon-separated package, class and action, and
 * starts the Activity that resolves from them. Any other type launches nothing. The payload must
 * be stored, through setData or the public field, before actionIntent is called.
 */
package demon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixreren.worker.WebViewActivity;

import utils.JumpClass;
import utils.StringUtil;
import utils.TDevice;

public class LunchModel {


    /**
     * Null until assigned; being public, it can be set without setData, and actionIntent reads it
     * afresh on each call.
     */
    public AppIndexAct data;

    public AppIndexAct getData() {
        return data;
    }

    public void setData(AppIndexAct data) {
        this.data = data;
    }

    /**
     * Expects data to be set first, since a null data throws here. Returns true only when
     * jumpType is "1" (any case) and TDevice.hasWebView reports a WebView. Every other value
     * returns false.
     */
    public boolean actionIntent(Activity context) {
        // Starts true and only the WebView branch leaves it untouched, so that branch alone needs
        // no assignment.
        boolean showLunch = true;
        // TextUtils.isEmpty treats null and "" alike, so a missing URL, an empty one or the text
        // "0" ends here with no launch.
        if (TextUtils.isEmpty(data.getAdJumpUrl()) || data.getAdJumpUrl().equalsIgnoreCase("0")) {
            showLunch = false;
        } else if ("1".equalsIgnoreCase(data.getJumpType()) && TDevice.hasWebView(context)) {
            Bundle bundle = new Bundle();
            // WebViewActivity receives the target under the bundle key "url".
            bundle.putString("url", data.getAdJumpUrl());
            JumpClass.pageResult(context, WebViewActivity.class, 33, bundle);
        } else {
            if ("2".equalsIgnoreCase(data.getJumpType())) {
                Intent intent = new Intent();
                if (!StringUtil.isNullOrWhitespaces(data.getAdJumpUrl())) {
                    // expected format: package;class;action
                    String[] urls = data.getAdJumpUrl().split(";");
                    if (urls.length == 3) {
                        String packagename = urls[0];
                        String classname = urls[1];
                        String actionname = urls[2];
                        // A usable action wins and the intent becomes implicit, so package and
                        // class are then ignored.
                        if (!StringUtil.isNullOrWhitespaces(actionname) && !actionname.equalsIgnoreCase("#")) {
                            intent.setAction(actionname);
                        } else {
                            // A class starting with a dot is relative to the package: "p.q" and
                            // ".Main" give the component p.q.Main.
                            if (classname.startsWith(".")) {
                                intent.setClassName(packagename, packagename + classname);
                            } else {
                                intent.setClassName(packagename, classname);
                            }
                        }
                        // resolveActivity returns null when no installed Activity matches, so
                        // startActivity is skipped instead of throwing ActivityNotFoundException.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // This covers jumpType "1" with no WebView and any other jumpType, once adJumpUrl is
            // neither empty nor "0". All of them end as false.
            showLunch = false;
        }
        return showLunch;
    }

    /**
     * Launch payload read by actionIntent. adJumpUrl and jumpType are the fields it consults, and every
     * value, including seconds, is kept as text.
     */
    public static class AppIndexAct {

        private String relevantIdCardTip;
        public String adId;
        public String adTitle;
        public String adPicUrl;
        public String adJumpUrl;
        public String jumpType;
        public String seconds;
        private String companyIsGuide;
        /**
         * The only int here; it reads 0 until set, whereas each String field reads null.
         */
        private int bindingWeixinFlag;

        public String getRelevantIdCardTip() {
            return relevantIdCardTip;
        }

        public void setRelevantIdCardTip(String relevantIdCardTip) {
            this.relevantIdCardTip = relevantIdCardTip;
        }

        public int getBindingWeixinFlag() {
            return bindingWeixinFlag;
        }

        public void setBindingWeixinFlag(int bindingWeixinFlag) {
            this.bindingWeixinFlag = bindingWeixinFlag;
        }

        public String getCompanyIsGuide() {
            return companyIsGuide;
        }

        public void setCompanyIsGuide(String companyIsGuide) {
            this.companyIsGuide = companyIsGuide;
        }

        public String getSeconds() {
            return seconds;
        }

        public void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }

        public String getAdPicUrl() {
            return adPicUrl;
        }

        public void setAdPicUrl(String adPicUrl) {
            this.adPicUrl = adPicUrl;
        }

        public String getAdJumpUrl() {
            return adJumpUrl;
        }

        public void setAdJumpUrl(String adJumpUrl) {
            this.adJumpUrl = adJumpUrl;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }
    }
}
