// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The home page's smaller rules: ad clicks and sharing a page.
 */
final class Home {

    /**
     * common/addClickRate.do {adId}: counts a view of an advert, notice or video (visitTimes).
     */
    static JsonElement clickRate(Call call) throws ApiError {
        String adId = call.param("adId");
        for (String collection : new String[]{"homeAdverts", "homeInformation", "homeVideos", "homePopups"}) {
            for (JsonObject ad : call.server.data(collection)) {
                if (!adId.isEmpty() && adId.equals(Call.str(ad, "adId"))) {
                    String times = Call.str(ad, "visitTimes");
                    ad.addProperty("visitTimes", String.valueOf((times.isEmpty() ? 0 : Integer.parseInt(times)) + 1));
                    return JsonNull.INSTANCE;
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "广告不存在");
    }

    /**
     * common/orderShareToWxlit.do {title, jumpUrl, iconUrl, desc}: the WeChat mini-program card for
     * a page: the mini-program opens it in its web view, other clients get the page itself.
     */
    static JsonElement share(Call call) throws ApiError {
        if (call.param("title").isEmpty() || call.param("jumpUrl").isEmpty()) {
            throw new ApiError(Orders.BAD_INPUT, "分享内容不完整");
        }
        JsonObject card = new JsonObject();
        card.addProperty("appID", "");
        try {
            card.addProperty("jumpUrl", "pages/web/index?url=" + URLEncoder.encode(call.param("jumpUrl"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        card.addProperty("compatibilityUrl", call.param("jumpUrl"));
        card.addProperty("title", call.param("title"));
        card.addProperty("desc", call.param("desc"));
        card.addProperty("iconUrl", call.param("iconUrl"));
        return card;
    }
}
