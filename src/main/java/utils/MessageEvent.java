/*
 * Carries data between parts of the app as a single event class: type says what happened, and each
 * constructor fills type plus the few fields that kind of event needs. Fields a constructor does
 * not set keep their defaults, 0 or null, so a receiver must read only the fields that match the
 * type.
 */
package utils;

import com.luck.picture.lib.entity.LocalMedia;

import demon.HistoryDataM;
import demon.OrderDetailZiLiaoM;
import demon.PictureBean;
import demon.ScopeBusinessM;

import idcard.CardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息类型
 */

public class MessageEvent {

    public int errorCodel;
    public int type;
    /**
     * Set only by the two-int constructor.
     */
    public int status;
    public List<PictureBean> pictures;
    public List<HistoryDataM.HistoryBean> historys;
    public OrderDetailZiLiaoM.ObjectBean.OrderDetailsBean.WeatherData weatherData;

    public String wechatCode;

    public String jsonContect;

    public CardInfo info;

    /**
     * The card constructor stores its front argument here, back into zhengPath and imgfront into
     * fanPath.
     */
    public String photoPath;
    public String zhengPath;
    public String fanPath;
    public int position;
    public ScopeBusinessM.ObjectBean.AreaListBean bean;
    public ArrayList<LocalMedia> temp_pic;
    public String areaId;
    public String address;
    public String lat;
    public String lng;
    public String time;
    public String day;

    public MessageEvent(int type) {
        this.type = type;
    }
    public MessageEvent(int type, int position, ScopeBusinessM.ObjectBean.AreaListBean bean) {
        this.type = type;
        this.position = position;
        this.bean = bean;
    }

    public MessageEvent(int type, String areaId, String address, String lat, String lng) {
        this.type = type;
        this.areaId = areaId;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }
    public MessageEvent(int type, String time, String day) {
        this.type = type;
        this.time = time;
        this.day = day;
    }
    public MessageEvent(int type, int errorCodel, String wechatCode) {
        this.type = type;
        this.errorCodel = errorCodel;
        this.wechatCode = wechatCode;
    }

    public MessageEvent(int type, List<HistoryDataM.HistoryBean> datas) {
        this.type = type;
        this.historys = datas;
    }

    /**
     * 订单详情中的图片成功
     *
     * @param picture
     */
    public MessageEvent(List<PictureBean> picture, int type) {
        // The list comes before type here because (int, List<PictureBean>) and (int,
        // List<HistoryBean>) would erase to the same signature and fail to compile.
        this.type = type;
        this.pictures = picture;
    }

    public MessageEvent(int idcardinfo_auth, CardInfo cardinfo, String front, String back, String imgfront) {
        this.type = idcardinfo_auth;
        this.info = cardinfo;
        this.photoPath = front;
        this.zhengPath = back;
        this.fanPath = imgfront;
    }

    public MessageEvent(int type, String json) {
        this.type = type;
        this.jsonContect = json;
    }


    /**
     * Kept apart from the history overload because ArrayList erases to a different type; a call
     * with an ArrayList<LocalMedia> picks this more specific overload.
     */
    public MessageEvent(int order_pictureChange, ArrayList<LocalMedia> temp_pic) {
        this.type = order_pictureChange;
        this.temp_pic = temp_pic;
    }

    /**
     * type is the first argument and status the second; the int second argument keeps this apart
     * from the (int, String) overload.
     */
    public MessageEvent(int setText, int status) {
        type = setText;
        this.status = status;
    }

    /**
     * Package-private with no getter, so only code in the utils package can read the order data
     * this event carries.
     */
    OrderDetailZiLiaoM data;

    public MessageEvent(int type, OrderDetailZiLiaoM data) {
        this.type = type;
        this.data = data;
    }

    public MessageEvent(int type, OrderDetailZiLiaoM.ObjectBean.OrderDetailsBean.WeatherData weatherData) {
        this.type = type;
        this.weatherData = weatherData;
    }
}
