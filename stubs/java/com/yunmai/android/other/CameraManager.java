/*
 * Stand-in for the yunmai ID-card SDK's com.yunmai.android.other.CameraManager (a vendor camera
 * helper that could not be had), written from its one caller over android.hardware.Camera: the
 * back camera previews on the caller's surface; after setTakeIdcardA(), requestFocuse() focuses
 * (when the camera can) and takes a JPEG, which goes to the handler as what=1 with the bytes
 * under "picData" in the message's data. Taking a picture stops the preview; initDisplay()
 * restarts it.
 */
package com.yunmai.android.other;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraManager {

    private final Handler handler;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private boolean takeIdcardA;

    /** The context is not needed by this stand-in. */
    public CameraManager(Context context, Handler handler) {
        this.handler = handler;
    }

    /** Opens the back camera and previews on the holder's surface; throws when there is none. */
    public void openCamera(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back-facing camera");
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public boolean isSupportFlash(String flashMode) {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(flashMode);
    }

    public void setCameraFlashMode(String flashMode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        params.setFlashMode(flashMode);
        camera.setParameters(params);
    }

    public boolean isSupportAutoFocus() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFocusModes();
        return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    /** The wanted preview size (longer side first); initDisplay picks the nearest supported one. */
    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /** Applies the preview size and (re)starts the preview. */
    public void initDisplay() {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (previewWidth > 0 && sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            for (Camera.Size s : sizes) {
                if (Math.abs(s.width - previewWidth) + Math.abs(s.height - previewHeight)
                        < Math.abs(best.width - previewWidth) + Math.abs(best.height - previewHeight)) {
                    best = s;
                }
            }
            params.setPreviewSize(best.width, best.height);
            camera.setParameters(params);
        }
        camera.startPreview();
    }

    /** The next requestFocuse() takes a picture of the card's front. */
    public void setTakeIdcardA() {
        takeIdcardA = true;
    }

    public void requestFocuse() {
        if (camera == null) {
            return;
        }
        if (isSupportAutoFocus()) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    capture();
                }
            });
        } else {
            capture();
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void capture() {
        if (!takeIdcardA || camera == null) {
            return;
        }
        takeIdcardA = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                Message msg = handler.obtainMessage(1);
                Bundle bundle = new Bundle();
                bundle.putByteArray("picData", data);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }
}
