// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Carrying out an order. The collection orderDetails holds one record per order (keyed by
 * orderId, fields of demon.MyOrderDetailDataM.DataBean) with its step in showButtonType:
 * yysm_time → start_off → sign_in → begin_work → apply_accept → remind_accept. Each action is
 * refused unless the order is at its step, and moves it on.
 */
final class OrderWork {
    static final String REFUSED = "15101400";         // a refused action: the app toasts the message
    static final double SIGN_IN_RANGE = 1000;          // metres from the shop within which sign-in counts

    private OrderWork() {
    }

    /** The caller's order record. */
    static JsonObject order(Call call) throws ApiError {
        String id = call.param("orderId");
        String workerId = call.param("workerId");
        for (JsonObject record : call.server.data("orderDetails")) {
            if (id.equals(Call.str(record, "orderId")) && workerId.equals(Call.str(record, "workerId"))) {
                return record;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
    }

    private static JsonObject at(Call call, String step) throws ApiError {
        JsonObject order = order(call);
        if (!step.equals(Call.str(order, "showButtonType"))) {
            throw new ApiError(REFUSED, "订单当前状态不可进行此操作");
        }
        return order;
    }

    private static void moveTo(JsonObject order, String step, String title) {
        order.addProperty("showButtonType", step);
        order.addProperty("pageTitleName", title);
    }

    /** workerOrder/newOrderDetail.do: the record, with the count of its repair contents. */
    static JsonElement detail(Call call) throws ApiError {
        JsonObject order = order(call);
        JsonObject detail = order.deepCopy();
        int lines = 0;
        for (JsonObject line : call.server.data("repairsContents")) {
            if (call.param("orderId").equals(Call.str(line, "orderId"))) {
                lines++;
            }
        }
        detail.addProperty("repairsContentNum", lines > 0 ? String.valueOf(lines) : "");
        detail.add("orderEfficiencyLow", efficiencyLow(call, order));
        return detail;
    }

    /**
     * showFlag "1" for an order not signed in 48 hours after the customer's time, until the
     * reason is given (workerOrder/doTimeout48NotSignIn.do, "signInTimeoutReasons").
     */
    private static JsonObject efficiencyLow(Call call, JsonObject order) {
        String step = Call.str(order, "showButtonType");
        boolean late = ("start_off".equals(step) || "sign_in".equals(step))
                && System.currentTimeMillis() - 48 * 3600000L > customerTime(order);
        for (JsonObject reason : call.server.data("signInTimeoutReasons")) {
            late &= !call.param("orderId").equals(Call.str(reason, "orderId"));
        }
        JsonObject low = new JsonObject();
        low.addProperty("showFlag", late ? "1" : "0");
        low.addProperty("showContent", late ? "该订单已超过48小时未签到，请填写未签到原因" : "");
        return low;
    }

    /** workerOrder/orderDetailBottomBtn.do: the button of the order's step. */
    static JsonElement bottomBtn(Call call) throws ApiError {
        JsonObject order = order(call);
        String step = Call.str(order, "showButtonType");
        JsonObject data = new JsonObject();
        data.addProperty("showButtonType", step);
        data.addProperty("showButtonText", buttonText(step));
        data.addProperty("buttonBgColor", "#FF1AAD19");
        data.addProperty("signInStandardExplain", Call.str(order, "signInStandardExplain"));
        data.addProperty("applicationAcceptanceTip", Call.str(order, "applicationAcceptanceTip"));
        data.add("yysmTimeInfo", order.has("yysmTimeInfo") ? order.get("yysmTimeInfo") : JsonNull.INSTANCE);
        return data;
    }

    private static String buttonText(String step) {
        switch (step) {
            case "yysm_time":
                return "预约上门时间";
            case "start_off":
                return "出发";
            case "sign_in":
                return "签到";
            case "begin_work":
                return "开始施工";
            case "apply_accept":
                return "申请完工";
            case "remind_accept":
                return "电话提醒验收";
            default:
                return "";
        }
    }

    /** workerOrder/yysmRemind.do: the notice and the next three days to pick from. */
    static JsonElement yysmRemind(Call call) throws ApiError {
        JsonObject order = order(call);
        JsonObject data = new JsonObject();
        boolean open = "yysm_time".equals(Call.str(order, "showButtonType"));
        data.addProperty("remindFlag", open ? "1" : "0");
        data.addProperty("appointmentTip", Call.str(order, "appointmentTip"));
        data.addProperty("workStartTime", Call.str(order.getAsJsonObject("orderBasicInfo"), "workStartTime"));
        data.addProperty("remindContent", "请与客户确认后选择上门时间");
        data.addProperty("yysmResidueTime", "7200");
        JsonArray days = new JsonArray();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int i = 0; open && i < 3; i++) {
            JsonObject vo = new JsonObject();
            vo.addProperty("timeDate", new SimpleDateFormat("MM月dd日").format(day.getTime()));
            vo.addProperty("timeStamp", String.valueOf(day.getTimeInMillis()));
            days.add(vo);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        data.add("constructionTimeVo", days);
        return data;
    }

    /** workerOrder/checkYysmIsCs.do: a slot starting after the customer's time is late ("1"). */
    static JsonElement checkYysm(Call call) throws ApiError {
        JsonObject order = at(call, "yysm_time");
        JsonObject data = new JsonObject();
        boolean late = slotStart(call) > customerTime(order);
        data.addProperty("remindFlag", late ? "1" : "0");
        if (late) {
            data.addProperty("csTips", "所选时间晚于客户要求的上门时间，请联系客服处理");
            data.addProperty("tel", Call.str(order.getAsJsonObject("gdrInfo"), "gdrTel"));
        }
        return data;
    }

    /** workerOrder/submitYysmInfo.do: keeps the slot; the order waits for departure. */
    static JsonElement submitYysm(Call call) throws ApiError {
        JsonObject order = at(call, "yysm_time");
        if (slotStart(call) > customerTime(order) && call.param("reasonCode").isEmpty()) {
            throw new ApiError(REFUSED, "预约超时，请填写原因");
        }
        JsonObject appointment = new JsonObject();
        for (String key : new String[]{"yyDate", "yyTime1", "yyTime2", "reasonCode", "reasonRemarks"}) {
            appointment.addProperty(key, call.param(key));
        }
        order.add("appointment", appointment);
        JsonObject info = new JsonObject();
        info.addProperty("yyTimeContent", "预约上门：" + new SimpleDateFormat("MM-dd").format(new Date(slotStart(call)))
                + " " + call.param("yyTime1") + "-" + call.param("yyTime2"));
        info.addProperty("popContent", "如需改约，请联系派单人");
        info.addProperty("orderPrincipalTel", Call.str(order.getAsJsonObject("gdrInfo"), "gdrTel"));
        order.add("yysmTimeInfo", info);
        moveTo(order, "start_off", "待出发");
        return JsonNull.INSTANCE;
    }

    private static long slotStart(Call call) throws ApiError {
        try {
            return Long.parseLong(call.param("yyDate"))
                    + Integer.parseInt(call.param("yyTime1").replace(":00", "")) * 3600000L;
        } catch (NumberFormatException e) {
            throw new ApiError(REFUSED, "请选择预约时间");
        }
    }

    private static long customerTime(JsonObject order) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .parse(Call.str(order.getAsJsonObject("orderBasicInfo"), "workStartTime")).getTime();
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** workerOrder/startOffBtnSubmit.do: keeps where the worker set off; "1" keeps the app locating. */
    static JsonElement startOff(Call call) throws ApiError {
        JsonObject order = at(call, "start_off");
        order.add("startOff", place(call));
        moveTo(order, "sign_in", "待签到");
        return new JsonPrimitive("1");
    }

    /**
     * workerOrder/onlySignIn.do: 100 while the order's deposit is unpaid, 998 when the shop has no position, 999 when the worker is further
     * than SIGN_IN_RANGE from it, else 000 and the order waits for the start of work.
     */
    static JsonElement signIn(Call call) throws ApiError {
        JsonObject order = at(call, "sign_in");
        JsonObject shop = order.getAsJsonObject("shopInfo");
        JsonObject data = new JsonObject();
        if (depositDue(order)) {
            data.addProperty("busCode", "100");
            data.addProperty("busMessage", "本单需缴纳押金后才能签到");
            return data;
        }
        double distance;
        try {
            distance = distance(Double.parseDouble(Call.str(shop, "latitude")), Double.parseDouble(Call.str(shop, "longitude")),
                    Double.parseDouble(call.param("latitude")), Double.parseDouble(call.param("longitude")));
        } catch (NumberFormatException e) {
            data.addProperty("busCode", "998");
            data.addProperty("signNotice", "门店暂无定位信息，请拍摄门头照片反馈");
            return data;
        }
        if (distance > SIGN_IN_RANGE) {
            data.addProperty("busCode", "999");
            data.addProperty("signNotice", "您当前距门店" + Math.round(distance) + "米，请到店后签到");
            return data;
        }
        order.add("signIn", place(call));
        moveTo(order, "begin_work", "待施工");
        boolean express = order.has("expressInfoList") && order.getAsJsonArray("expressInfoList").size() > 0;
        data.addProperty("busCode", "000");
        data.addProperty("busMessage", "签到成功");
        data.addProperty("existExpressInfo", express ? "1" : "0");
        data.addProperty("expressNotice", "因本单客户有寄送物料，请确认货物是否到店。");
        data.addProperty("reminder", Call.str(order, "signInReminder"));
        return data;
    }

    private static JsonObject place(Call call) {
        JsonObject place = new JsonObject();
        place.addProperty("longitude", call.param("longitude"));
        place.addProperty("latitude", call.param("latitude"));
        return place;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** workerOrder/beginWork.do */
    static JsonElement beginWork(Call call) throws ApiError {
        JsonObject order = at(call, "begin_work");
        moveTo(order, "apply_accept", "施工中");
        JsonObject data = new JsonObject();
        data.addProperty("reminder", "施工过程中请按要求拍摄施工照片");
        return data;
    }

    /** workerOrder/orderBuyMaterialInfo.do: the materials the worker must buy first. */
    static JsonElement buyMaterial(Call call) throws ApiError {
        JsonObject order = order(call);
        order.addProperty("buyMaterialRemarks", call.param("remarks"));
        return JsonNull.INSTANCE;
    }

    /** workerOrder/expressButton.do: which express dialog button was pressed. */
    static JsonElement expressButton(Call call) throws ApiError {
        JsonObject order = order(call);
        if (!order.has("expressClicks")) {
            order.add("expressClicks", new JsonArray());
        }
        order.getAsJsonArray("expressClicks").add(call.param("flag"));
        return JsonNull.INSTANCE;
    }

    /** workerOrder/getZyStorePageUrl.do: the store page (purchase records or the store's index) for the order. */
    static JsonElement storePage(Call call) throws ApiError {
        JsonObject order = order(call);
        return new JsonPrimitive(Call.str(order, "zyStoreUrl") + "?orderId=" + call.param("orderId")
                + "&page=" + call.param("pageFlag"));
    }

    /** workerOrder/orderShareToWxlit.do */
    static JsonElement wxShare(Call call) throws ApiError {
        JsonObject order = order(call);
        if ("0".equals(Call.str(order, "openWxShareFlag"))) {
            throw new ApiError(REFUSED, "普通师傅暂不支持分享订单");
        }
        return order.get("wxShare");
    }

    /** The step as the photo tab names it: before work, at work, awaiting acceptance. */
    private static String statusFlag(String step) {
        switch (step) {
            case "apply_accept":
                return "sgz";
            case "remind_accept":
                return "dys";
            default:
                return "sgq";
        }
    }

    private static int picCount(Call call, String typeCode) {
        int count = 0;
        for (JsonObject pic : call.server.data("orderPics")) {
            if (call.param("orderId").equals(Call.str(pic, "orderId")) && typeCode.equals(Call.str(pic, "typeCode"))) {
                count++;
            }
        }
        return count;
    }

    /** workerOrder/getPicTypeList.do: the order's photo kinds with their counts. */
    static JsonElement picTypes(Call call) throws ApiError {
        JsonObject order = order(call);
        String step = Call.str(order, "showButtonType");
        JsonObject data = new JsonObject();
        data.addProperty("orderId", call.param("orderId"));
        data.addProperty("isApply", "apply_accept".equals(step) ? "1" : "0");
        data.addProperty("orderStatusFlag", statusFlag(step));
        data.addProperty("orderStatusFlagName", Call.str(order, "pageTitleName"));
        data.addProperty("orderIsUsedEleYsd", Call.str(order, "orderIsUsedEleYsd"));
        data.addProperty("eleYsdTextInfo", "1".equals(Call.str(order, "orderIsUsedEleYsd")) ? Call.str(order, "eleYsdTextInfo") : "");
        JsonArray types = new JsonArray();
        int total = 0;
        for (JsonElement element : order.getAsJsonArray("picTypeList")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            int count = picCount(call, Call.str(type, "typeCode"));
            type.addProperty("picCount", String.valueOf(count));
            total += count;
            types.add(type);
        }
        data.addProperty("totalPicCount", String.valueOf(total));
        data.add("picTypeList", types);
        return data;
    }

    /** workerOrder/getPicListByType.do */
    static JsonElement picList(Call call) throws ApiError {
        order(call);
        JsonArray rows = new JsonArray();
        for (JsonObject pic : call.server.data("orderPics")) {
            if (call.param("orderId").equals(Call.str(pic, "orderId")) && call.param("typeCode").equals(Call.str(pic, "typeCode"))) {
                rows.add(pic);
            }
        }
        return rows;
    }

    /** workerOrder/saveOrderPic.do: files uploaded for this order become photos of the kind, awaiting review. */
    static JsonElement savePic(Call call) throws ApiError {
        order(call);
        if (call.param("typeCode").isEmpty() || call.param("picIds").isEmpty()) {
            throw new ApiError(REFUSED, "请选择图片");
        }
        for (String id : call.param("picIds").split(",")) {
            JsonObject file = null;
            for (JsonObject record : call.server.data("ossFiles")) {
                JsonObject by = record.getAsJsonObject("by_params");
                if (id.equals(Call.str(record, "fileId")) && by != null && call.param("orderId").equals(Call.str(by, "order_id"))) {
                    file = record;
                }
            }
            if (file == null) {
                throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
            }
            JsonObject pic = new JsonObject();
            pic.addProperty("fileId", id);
            pic.addProperty("orderId", call.param("orderId"));
            pic.addProperty("typeCode", call.param("typeCode"));
            pic.addProperty("fileType", Call.str(file, "mimeType").startsWith("video") ? "video" : "image");
            pic.addProperty("smallFileUrl", Call.str(file, "file_url"));
            pic.addProperty("originFileUrl", Call.str(file, "file_url"));
            pic.addProperty("status", "0");
            call.server.data("orderPics").add(pic);
        }
        return JsonNull.INSTANCE;
    }

    /** workerOrder/deleteOrderPic.do */
    static JsonElement deletePic(Call call) throws ApiError {
        order(call);
        java.util.List<String> ids = java.util.Arrays.asList(call.param("picIds").split(","));
        call.server.data("orderPics").removeIf(pic -> call.param("orderId").equals(Call.str(pic, "orderId"))
                && call.param("typeCode").equals(Call.str(pic, "typeCode")) && ids.contains(Call.str(pic, "fileId")));
        return JsonNull.INSTANCE;
    }

    /** workerOrder/examineOrderPic.do {orderId, itemsCode, ids}: the photos of the kind named pass review (status "1"). */
    static JsonElement examinePics(Call call) throws ApiError {
        order(call);
        java.util.List<String> ids = java.util.Arrays.asList(call.param("ids").split(","));
        for (JsonObject pic : call.server.data("orderPics")) {
            if (call.param("orderId").equals(Call.str(pic, "orderId")) && call.param("itemsCode").equals(Call.str(pic, "typeCode"))
                    && ids.contains(Call.str(pic, "fileId"))) {
                pic.addProperty("status", "1");
            }
        }
        return JsonNull.INSTANCE;
    }

    /**
     * workerOrder/applyCAA.do: the order goes to acceptance once every required photo kind has a
     * photo (else code 10), every repair content is answered (else 20) and the electronic
     * acceptance form, where used, is signed (else 30).
     */
    static JsonElement applyCAA(Call call) throws ApiError {
        JsonObject order = at(call, "apply_accept");
        JsonObject data = new JsonObject();
        for (JsonElement type : order.getAsJsonArray("picTypeList")) {
            if ("1".equals(Call.str(type.getAsJsonObject(), "required")) && picCount(call, Call.str(type.getAsJsonObject(), "typeCode")) == 0) {
                return notice(data, "10", "请先上传" + Call.str(type.getAsJsonObject(), "typeName"), "去上传");
            }
        }
        for (JsonObject content : call.server.data("repairsContents")) {
            String status = Call.str(content, "repairsStatusCode");
            if (call.param("orderId").equals(Call.str(content, "orderId")) && (status.isEmpty() || "0".equals(status))) {
                return notice(data, "20", "请先反馈报修内容的维修情况", "去填写");
            }
        }
        if ("1".equals(Call.str(order, "orderIsUsedEleYsd")) && !"1".equals(Call.str(order, "ysdSigned"))) {
            return notice(data, "30", "请先让客户签署电子验收单", "去签署");
        }
        moveTo(order, "remind_accept", "待验收");
        return notice(data, "0", "已申请完工，请提醒客户验收", "");
    }

    private static JsonObject notice(JsonObject data, String code, String message, String rightText) {
        data.addProperty("code", code);
        data.addProperty("message", message);
        data.addProperty("leftText", "取消");
        data.addProperty("rightText", rightText.isEmpty() ? "我知道了" : rightText);
        return data;
    }

    /** workerOrder/getEleYsdH5Url.do: the form's page, or why it cannot be filled yet. */
    static JsonElement eleYsd(Call call) throws ApiError {
        JsonObject order = order(call);
        JsonObject data = new JsonObject();
        if (!"1".equals(Call.str(order, "orderIsUsedEleYsd"))) {
            data.addProperty("errorDialogMsg", "本订单无需电子验收单");
        } else if ("sgq".equals(statusFlag(Call.str(order, "showButtonType")))) {
            data.addProperty("errorDialogMsg", "开始施工后才能填写电子验收单");
        } else {
            data.addProperty("eleYsdTargetUrl", Call.str(order, "eleYsdUrl") + "?orderId=" + call.param("orderId"));
        }
        return data;
    }

    /** workerOrder/getSignInExceptionRejectInfo.do: the feedback photos and the review's remarks (empty until reviewed). */
    static JsonElement signExceptionInfo(Call call) throws ApiError {
        JsonObject order = order(call);
        JsonObject feedback = order.has("signException") ? order.getAsJsonObject("signException") : new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("remarks", Call.str(feedback, "remarks"));
        data.add("picList", feedback.has("picList") ? feedback.get("picList") : new JsonArray());
        return data;
    }

    /** workerOrder/signExceptionPicUp.do: photos of the shop sent where sign-in cannot be checked. */
    static JsonElement signExceptionPics(Call call) throws ApiError {
        JsonObject order = at(call, "sign_in");
        JsonObject feedback = order.has("signException") ? order.getAsJsonObject("signException") : new JsonObject();
        JsonArray pics = feedback.has("picList") ? feedback.getAsJsonArray("picList") : new JsonArray();
        for (String id : call.param("picIds").split(",")) {
            String url = "";
            for (JsonObject file : call.server.data("ossFiles")) {
                if (id.equals(Call.str(file, "fileId"))) {
                    url = Call.str(file, "file_url");
                }
            }
            if (url.isEmpty()) {
                throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
            }
            JsonObject pic = new JsonObject();
            pic.addProperty("smallImgUrl", url);
            pic.addProperty("originImgUrl", url);
            pics.add(pic);
        }
        if (pics.size() > 6) {
            throw new ApiError(REFUSED, "图片数量已达到6张");
        }
        feedback.add("picList", pics);
        feedback.add("place", place(call));
        order.add("signException", feedback);
        return JsonNull.INSTANCE;
    }

    /** waitOrder/getDetailOrderAttrInfo.do: one repair-content group of an order (collection orderAttrGroups). */
    static JsonElement attrGroup(Call call) throws ApiError {
        for (JsonObject group : call.server.data("orderAttrGroups")) {
            if (call.param("orderId").equals(Call.str(group, "orderId")) && call.param("groupId").equals(Call.str(group, "groupId"))) {
                return group;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "报修内容不存在");
    }

    /**
     * An order whose detail has a depositAmount (the work order's activation fee, 工单激活费, asked
     * at sign-in; the 接单押金 of "orders" belongs to taking it) may be signed in only once that is
     * paid (depositPaid "1").
     */
    private static boolean depositDue(JsonObject order) {
        try {
            return Double.parseDouble(Call.str(order, "depositAmount")) > 0 && !"1".equals(Call.str(order, "depositPaid"));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** orderDeposit/paymentDialog.do: what the deposit popup shows. */
    static JsonElement paymentDialog(Call call) throws ApiError {
        JsonObject order = order(call);
        JsonObject data = new JsonObject();
        data.addProperty("isPay", depositDue(order) ? "1" : "0");
        data.addProperty("orderId", call.param("orderId"));
        data.addProperty("orderAmount", Call.str(order, "orderPrice"));
        data.addProperty("depositAmount", Call.str(order, "depositAmount"));
        data.addProperty("description", "押金在订单验收完成后退回");
        return data;
    }

    /** The order's native acceptance form (collection eleReceipts, fields of ConstructionAcceptMdoel.DataBean), made on first use. */
    private static JsonObject receipt(Call call, JsonObject order) {
        for (JsonObject receipt : call.server.data("eleReceipts")) {
            if (call.param("orderId").equals(Call.str(receipt, "orderId"))) {
                return receipt;
            }
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("orderId", call.param("orderId"));
        receipt.addProperty("shopName", Call.str(order.getAsJsonObject("shopInfo"), "storeName"));
        receipt.addProperty("workAddress", Call.str(order.getAsJsonObject("shopInfo"), "address"));
        receipt.addProperty("faultDesc", Call.str(order.getAsJsonObject("orderBasicInfo"), "description"));
        receipt.addProperty("htmlUrl", Call.str(order, "eleYsdUrl") + "?orderId=" + call.param("orderId"));
        receipt.addProperty("isEdit", "1");
        receipt.addProperty("ysdType", Call.str(order, "ysdType"));
        if ("xj".equals(Call.str(order, "ysdType"))) {
            receipt.addProperty("xjResult", "1");
        }
        call.server.data("eleReceipts").add(receipt);
        return receipt;
    }

    /**
     * workerOrder/eleReceipt.do: the form; an inspection form (ysdType "xj", PollFormModel) lists
     * each inspection project (eleXJProjects) with what was chosen for it.
     */
    static JsonElement eleReceipt(Call call) throws ApiError {
        JsonObject receipt = receipt(call, order(call)).deepCopy();
        if (!"xj".equals(Call.str(receipt, "ysdType"))) {
            return receipt;
        }
        JsonArray projects = new JsonArray();
        for (JsonObject project : call.server.data("eleXJProjects")) {
            StringBuilder chosen = new StringBuilder();
            for (JsonElement item : xjItems(call, receipt, project)) {
                JsonObject bean = item.getAsJsonObject();
                if (!"00".equals(Call.str(bean, "selChild"))) {
                    chosen.append(chosen.length() > 0 ? "；" : "").append(Call.str(bean, "name")).append("：")
                            .append(Call.str(bean, "selChildStr")).append("X").append(Call.str(bean, "value")).append(Call.str(bean, "unit"));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("code", Call.str(project, "code"));
            row.addProperty("name", Call.str(project, "name"));
            row.addProperty("value", chosen.toString());
            projects.add(row);
        }
        receipt.add("repairsType", projects);
        return receipt;
    }

    private static JsonObject project(Call call) throws ApiError {
        for (JsonObject project : call.server.data("eleXJProjects")) {
            if (call.param("code").equals(Call.str(project, "code")) || call.param("parentCode").equals(Call.str(project, "code"))) {
                return project;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "巡检项目不存在");
    }

    /** The project's items, each with the child chosen on this form ("00" none) and its count. */
    private static JsonArray xjItems(Call call, JsonObject receipt, JsonObject project) {
        JsonObject saved = receipt.has("receiptTypes") ? receipt.getAsJsonObject("receiptTypes") : new JsonObject();
        JsonArray chosen = saved.has(Call.str(project, "code")) ? saved.getAsJsonArray(Call.str(project, "code")) : new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonElement element : project.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("selChild", "00");
            item.addProperty("selChildStr", "");
            item.addProperty("value", "");
            for (JsonElement pick : chosen) {
                if (Call.str(item, "code").equals(Call.str(pick.getAsJsonObject(), "code"))) {
                    item.addProperty("selChild", Call.str(pick.getAsJsonObject(), "selChild"));
                    item.addProperty("selChildStr", Call.str(pick.getAsJsonObject(), "selChildStr"));
                    item.addProperty("value", Call.str(pick.getAsJsonObject(), "value"));
                }
            }
            items.add(item);
        }
        return items;
    }

    /** workerOrder/eleXJReceiptType.do {orderId, code}: the items of one inspection project. */
    static JsonElement xjItems(Call call) throws ApiError {
        return xjItems(call, receipt(call, order(call)), project(call));
    }

    /**
     * workerOrder/saveReceiptType.do {orderId, parentCode, receiptTypeListJson [{code, selChild,
     * value}]}: what was found for each item of the project, with a count above 0.
     */
    static JsonElement saveXjItems(Call call) throws ApiError {
        JsonObject receipt = receipt(call, order(call));
        JsonObject project = project(call);
        if (!"1".equals(Call.str(receipt, "isEdit"))) {
            throw new ApiError(REFUSED, "验收单已提交");
        }
        JsonArray picks = new JsonArray();
        for (JsonElement element : new com.google.gson.JsonParser().parse(call.param("receiptTypeListJson")).getAsJsonArray()) {
            JsonObject pick = element.getAsJsonObject();
            JsonObject child = null;
            for (JsonElement item : project.getAsJsonArray("items")) {
                if (Call.str(pick, "code").equals(Call.str(item.getAsJsonObject(), "code"))) {
                    for (JsonElement option : item.getAsJsonObject().getAsJsonArray("childList")) {
                        child = Call.str(pick, "selChild").equals(Call.str(option.getAsJsonObject(), "code")) ? option.getAsJsonObject() : child;
                    }
                }
            }
            if (child == null || !Call.str(pick, "value").matches("0*[1-9]\\d*")) {
                throw new ApiError(REFUSED, "请选择巡检结果并填写数量");
            }
            pick.addProperty("selChildStr", Call.str(child, "name"));
            picks.add(pick);
        }
        if (!receipt.has("receiptTypes")) {
            receipt.add("receiptTypes", new JsonObject());
        }
        receipt.getAsJsonObject("receiptTypes").add(Call.str(project, "code"), picks);
        return JsonNull.INSTANCE;
    }

    /**
     * workerOrder/saveYsdFile.do {orderId, code (the fileId of the form's picture)}: the signed
     * form is kept on the order (ysdSigned "1") and a 6-digit code goes to the shop's contact.
     */
    static JsonElement saveYsdFile(Call call) throws ApiError {
        JsonObject order = order(call);
        String url = "";
        for (JsonObject file : call.server.data("ossFiles")) {
            JsonObject by = file.getAsJsonObject("by_params");
            if (call.param("code").equals(Call.str(file, "fileId")) && by != null && call.param("orderId").equals(Call.str(by, "order_id"))) {
                url = Call.str(file, "file_url");
            }
        }
        if (url.isEmpty()) {
            throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
        }
        order.addProperty("ysdFileUrl", url);
        order.addProperty("ysdSigned", "1");
        call.server.smsCodes.put(Call.str(order.getAsJsonObject("localLinkMan"), "linkManTel"),
                String.format("%06d", call.server.random.nextInt(1000000)));
        return JsonNull.INSTANCE;
    }

    /** workerOrder/checkSmsCode.do {orderId, code}: the code sent to the shop's contact for the form. */
    static JsonElement checkYsdCode(Call call) throws ApiError {
        JsonObject order = order(call);
        String sent = call.server.smsCodes.get(Call.str(order.getAsJsonObject("localLinkMan"), "linkManTel"));
        if (!"1".equals(Call.str(order, "ysdSigned")) || sent == null || !sent.equals(call.param("code"))) {
            throw new ApiError(ApiError.WRONG_SMS_CODE, "验证码错误");
        }
        return JsonNull.INSTANCE;
    }

    /**
     * workerOrder/saveEleReceipt.do: type 0 keeps a draft, 1 submits (then the form is no longer
     * editable); an inspection form needs no repair type but its result.
     */
    static JsonElement saveEleReceipt(Call call) throws ApiError {
        JsonObject receipt = receipt(call, order(call));
        if (!"1".equals(Call.str(receipt, "isEdit"))) {
            throw new ApiError(REFUSED, "验收单已提交");
        }
        for (String key : new String[]{"orderType", "workerName", "workDate", "workerTel", "solveSchemeDesc", "workDuration", "remarks", "xjResult", "xjResultHandle"}) {
            if (call.body.has(key)) {
                receipt.addProperty(key, call.param(key));
            }
        }
        if (call.body.has("usedEquipment")) {
            receipt.addProperty("usedEquipmentJson", call.param("usedEquipment"));
        }
        if ("1".equals(call.param("type"))) {
            for (String key : "xj".equals(Call.str(receipt, "ysdType")) ? new String[]{"workDate", "workerName", "workerTel", "xjResult"}
                    : new String[]{"orderType", "workDate", "workerName", "workerTel"}) {
                if (Call.str(receipt, key).isEmpty()) {
                    throw new ApiError(REFUSED, "请将验收单填写完整");
                }
            }
            receipt.addProperty("isEdit", "0");
        }
        return JsonNull.INSTANCE;
    }
}
