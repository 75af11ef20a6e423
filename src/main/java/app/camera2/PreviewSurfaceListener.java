/*
 * Ties the preview TextureView's surface lifecycle to the nano camera activity. The camera opens
 * only once the surface exists, and the preview transform is recomputed whenever the surface
 * changes size.
 */
package app.camera2;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final NanoCameraActivity activity;

    public PreviewSurfaceListener(NanoCameraActivity nanoCameraActivity) {
        this.activity = nanoCameraActivity;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        this.activity.openCamera();
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        // Returning true tells the TextureView to release the SurfaceTexture itself; nothing else
        // happens when the surface goes away.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        // i and i2 are the new width and height of the surface.
        this.activity.configureTransform(i, i2);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
    }
}
