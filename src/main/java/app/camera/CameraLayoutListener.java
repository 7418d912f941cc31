/*
 * Records the camera surface's pixel size after layout. The listener unregisters itself on its
 * first callback, then writes the surface height and width into the fragment. A zero viewHeight
 * marks the size as not yet stored.
 */
package app.camera;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;

import app.resources.ViewIds;

public final class CameraLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CameraFragment camera;

    @Override
    public void onGlobalLayout() {
        View view = camera.getView();
        SurfaceView cameraSurfaceView = (SurfaceView) (view == null ? null : view.findViewById(ViewIds.camera_surface_view));
        cameraSurfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The surface size is only recorded once.
        if (camera.viewHeight != 0) {
            return;
        }
        View view2 = camera.getView();
        SurfaceView vSurfaceview = (SurfaceView) (view2 == null ? null : view2.findViewById(ViewIds.camera_surface_view));
        camera.viewHeight = vSurfaceview.getHeight();
        View view1 = camera.getView();
        SurfaceView vSurfaceview1 = (SurfaceView) (view1 == null ? null : view1.findViewById(ViewIds.camera_surface_view));
        camera.viewWidth = vSurfaceview1.getWidth();
    }

    /**
     * Holds the fragment whose view is searched and whose viewHeight and viewWidth fields are
     * written.
     */
    public CameraLayoutListener(CameraFragment camera) {
        this.camera = camera;
    }
}
