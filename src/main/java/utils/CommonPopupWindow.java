package utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup built from a layout. Subclasses find their views in initView, wire them in initEvent and
 * load in initData; the three run once, when the popup is first shown, so they can read fields the
 * subclass constructor sets after super().
 */
public abstract class CommonPopupWindow extends PopupWindow {

    private boolean isInit;

    public CommonPopupWindow(Context context, int layoutRes, int w, int h) {
        super(LayoutInflater.from(context).inflate(layoutRes, null), w, h, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        init();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        init();
        super.showAtLocation(parent, gravity, x, y);
    }

    private void init() {
        if (!isInit) {
            isInit = true;
            initView();
            initEvent();
            initData();
        }
    }

    public void Dismiss() {
        dismiss();
    }
}
