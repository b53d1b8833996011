/*
 * A link span that, when tapped, opens AdPicHomeJumpActivity with the span's URL in the "jumpUrl"
 * extra, and draws the text underlined in its current colour.
 */
package utils;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixreren.worker.home.AdPicHomeJumpActivity;

public class CustomUrlSpan extends ClickableSpan {


    private String url;

    CustomUrlSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Logger.i("jumpUrl+++++", url);
        Intent i = new Intent(widget.getContext(), AdPicHomeJumpActivity.class);
        i.putExtra("jumpUrl", url);
        widget.getContext().startActivity(i);
    }

    //自定义连接的样式
    @Override
    public void updateDrawState(TextPaint ds) {
        // Because super is not called, the text keeps its own colour instead of the link colour
        // that ClickableSpan would apply.
        ds.setColor(ds.getColor());
        ds.setUnderlineText(true);//设置下换线
    }


}
