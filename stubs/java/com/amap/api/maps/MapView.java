// Stand-in for the AMap 3D map SDK's MapView (the map is a renderer needing native GL): a plain map that draws its
// lines on a light ground and shows each marker as a label at its place, as seen from the map's camera.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE3, 0xEC, 0xD9));
        paint.setStyle(Paint.Style.STROKE);
    }

    public AMap getMap() {
        return map;
    }

    /** The plain map keeps nothing between the activity's states: its lifecycle calls change nothing, but onDestroy stops its locating. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    /** A marker shows as a label: its title, else its place in the map's markers; a tap on it is the marker's click. */
    Marker addMarker(MarkerOptions options) {
        TextView label = new TextView(getContext());
        label.setText(TextUtils.isEmpty(options.getTitle()) ? String.valueOf(markers(false).size()) : options.getTitle());
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28));
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        final Marker marker = new Marker(options, label);
        label.setTag(marker);
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.markerClicked(marker);
            }
        });
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return marker;
    }

    /** The markers on the map, or only those whose place is on the screen. */
    List<Marker> markers(boolean onScreen) {
        List<Marker> markers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTag() instanceof Marker) {
                Marker marker = (Marker) getChildAt(i).getTag();
                PointF at = project(marker.getPosition());
                if (!onScreen || (at.x >= 0 && at.x <= getWidth() && at.y >= 0 && at.y <= getHeight())) {
                    markers.add(marker);
                }
            }
        }
        return markers;
    }

    /** Where a point lies on the view: web Mercator, 256 dp for the world at zoom 0, the camera's target at the middle. */
    private PointF project(LatLng point) {
        LatLng target = map.cameraPosition().target;
        double scale = 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.cameraPosition().zoom);
        return new PointF((float) (getWidth() / 2.0 + (x(point) - x(target)) * scale),
                (float) (getHeight() / 2.0 + (y(point) - y(target)) * scale));
    }

    private static double x(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    private static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** Each label stands above its marker's place, centred on it; the first layout with a size is the map loaded. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View label = getChildAt(i);
            if (label.getTag() instanceof Marker) {
                PointF at = project(((Marker) label.getTag()).getPosition());
                int x = Math.round(at.x) - label.getMeasuredWidth() / 2;
                int y = Math.round(at.y) - label.getMeasuredHeight();
                label.layout(x, y, x + label.getMeasuredWidth(), y + label.getMeasuredHeight());
            }
        }
        if (!loaded && getWidth() > 0 && getHeight() > 0) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.loaded();
                }
            });
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (PolylineOptions line : map.polylines()) {
            if (line.isVisible() && !line.getPoints().isEmpty()) {
                Path path = new Path();
                for (int i = 0; i < line.getPoints().size(); i++) {
                    PointF at = project(line.getPoints().get(i));
                    if (i == 0) {
                        path.moveTo(at.x, at.y);
                    } else {
                        path.lineTo(at.x, at.y);
                    }
                }
                paint.setColor(line.getColor());
                paint.setStrokeWidth(line.getWidth());
                canvas.drawPath(path, paint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
