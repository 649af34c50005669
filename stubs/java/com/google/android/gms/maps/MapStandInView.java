// Stand-in for the map view Google Play services renders: a plain View that draws a light
// background, the lines and the marker icons in Web-Mercator projection around the camera target
// (256 * 2^zoom dp for the whole world), and turns a tap into a marker or map click.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Projects each point around the camera target, which sits at the view centre, draws lines under
 * markers with later markers on top, and checks taps from the last marker down so the topmost
 * wins. Unlike the Play services map, touches never pan or zoom the camera.
 */
final class MapStandInView extends View {

    private static final int BACKGROUND = 0xFFF1EFE8;
    private static final float DOT_RADIUS_DP = 8f;

    private final GoogleMap map;
    private final float density;
    private final int touchSlop;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> icons = new SparseArray<>();
    private float downX = Float.NaN, downY = Float.NaN;
    private float tapX = Float.NaN, tapY = Float.NaN;

    MapStandInView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setColor(0xFFE53935);
        dotEdgePaint.setStyle(Paint.Style.STROKE);
        dotEdgePaint.setColor(0xFFFFFFFF);
        dotEdgePaint.setStrokeWidth(2 * density);
        setClickable(true);
        map = new GoogleMap(this);
    }

    GoogleMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        for (PolylineOptions line : map.polylines) {
            if (line.getPoints().size() < 2)
                continue;
            Path path = new Path();
            for (LatLng latLng : line.getPoints()) {
                PointF p = toScreen(latLng);
                if (path.isEmpty())
                    path.moveTo(p.x, p.y);
                else
                    path.lineTo(p.x, p.y);
            }
            linePaint.setColor(line.getColor());
            linePaint.setStrokeWidth(line.getWidth() * density);
            canvas.drawPath(path, linePaint);
        }
        for (Marker marker : map.markers) {
            PointF p = toScreen(marker.getPosition());
            canvas.save();
            canvas.rotate(marker.getRotation(), p.x, p.y);
            Bitmap icon = icon(marker);
            if (icon != null) {
                // The icon is centred on the position, whereas a Play services marker's default
                // anchor puts the icon's bottom centre there.
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            } else {
                // A marker without an icon gets this red dot, not the pin the Play services map
                // shows by default.
                canvas.drawCircle(p.x, p.y, DOT_RADIUS_DP * density, dotPaint);
                canvas.drawCircle(p.x, p.y, DOT_RADIUS_DP * density, dotEdgePaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // An up without a down (or close to its down) is a tap; a drag is ignored.
                if (Float.isNaN(downX) || Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop) {
                    tapX = event.getX();
                    tapY = event.getY();
                    performClick();
                }
                downX = downY = Float.NaN;
                break;
            case MotionEvent.ACTION_CANCEL:
                downX = downY = Float.NaN;
                break;
        }
        return true;
    }

    /** Taps where the finger was lifted, or the centre when clicked without a touch. */
    @Override
    public boolean performClick() {
        super.performClick();
        float x = Float.isNaN(tapX) ? getWidth() / 2f : tapX;
        float y = Float.isNaN(tapY) ? getHeight() / 2f : tapY;
        tapX = tapY = Float.NaN;
        tapAt(x, y);
        return true;
    }

    /** Hands the tap to the map: the topmost marker whose icon covers the point, else the map. */
    Marker tapAt(float x, float y) {
        Marker hit = null;
        for (int i = map.markers.size() - 1; i >= 0 && hit == null; i--) {
            Marker marker = map.markers.get(i);
            PointF p = toScreen(marker.getPosition());
            Bitmap icon = icon(marker);
            // The hit area is a square centred on the position, following this stub's centred
            // drawing rather than the real anchored icon.
            float half = icon != null ? Math.max(icon.getWidth(), icon.getHeight()) / 2f : DOT_RADIUS_DP * density;
            if (Math.abs(x - p.x) <= half && Math.abs(y - p.y) <= half)
                hit = marker;
        }
        map.onTap(hit, hit == null ? fromScreen(x, y) : null);
        return hit;
    }

    PointF toScreen(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double x = worldX(latLng.longitude, size) - worldX(camera.target.longitude, size) + getWidth() / 2.0;
        double y = worldY(latLng.latitude, size) - worldY(camera.target.latitude, size) + getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    LatLng fromScreen(float x, float y) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double wx = x - getWidth() / 2.0 + worldX(camera.target.longitude, size);
        double wy = y - getHeight() / 2.0 + worldY(camera.target.latitude, size);
        double longitude = wx / size * 360.0 - 180.0;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(2 * Math.PI * (0.5 - wy / size))) - Math.PI / 2);
        return new LatLng(latitude, longitude);
    }

    private double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom) * density;
    }

    private static double worldX(double longitude, double size) {
        return (longitude + 180.0) / 360.0 * size;
    }

    private static double worldY(double latitude, double size) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    /** The marker's icon, decoded once per resource; null for the default dot. */
    private Bitmap icon(Marker marker) {
        if (marker.getIcon() == null)
            return null;
        int id = marker.getIcon().getResourceId();
        int index = icons.indexOfKey(id);
        if (index >= 0)
            return icons.valueAt(index);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(getResources(), id);
        } catch (RuntimeException e) {
            bitmap = null;
        }
        icons.put(id, bitmap);
        return bitmap;
    }
}
