// Stand-in for the AMap search SDK's Inputtips (an online service, unreachable here): the places of a small table
// (Places) in the asked city whose area or name holds the words typed.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    /** The service's code for an answer. */
    private static final int ANSWERED = 1000;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread, after this call has returned. */
    public void requestInputtipsAsyn() {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = new ArrayList<>();
                for (Places place : Places.find(query.keyword, query.cityLimit ? query.city : null)) {
                    tips.add(new Tip(place));
                }
                listener.onGetInputtips(tips, ANSWERED);
            }
        });
    }
}
