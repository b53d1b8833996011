/*
 * Presenter typed on ConstructionTimeSelectIView through BasePresenter. getVerson calls
 * CommonUtil.getSystemTime.
 */
package demon;

import android.content.Context;

import utils.CommonUtil;

/**
 *
 * 逻辑层
 *
 */
public class ConstructionTimeSelectPresenter extends BasePresenter<ConstructionTimeSelectIView> {

    public void getYan(String phone) {
    }

    public void getVerson(Context contex){
       CommonUtil.getSystemTime();
    }
}
