/*
 * Opens the camera while the screen is visible, shows its preview on a SurfaceView and tries to
 * read a QR code from preview frames one at a time. Opening the camera (onResume) and creating the
 * surface (surfaceCreated) can finish in either order. Each checks for the other, so whichever
 * comes second starts the preview. A one-shot preview callback delivers a single frame; a failed
 * decode re-arms it, and a successful one returns the text and finishes. onPause releases the
 * camera, so it is reopened on every resume.
 */
package com.alnolor.shangmen.activity.home;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描二维码：相机预览，从预览帧里识别出二维码后以 20001 返回其文字（extra "result"）并关闭；返回键不带结果
 */
public class SaoMaActivity extends UniBaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    /**
     * Set only while the surface exists; null means the preview has nothing to attach to yet.
     */
    private SurfaceHolder holder;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sao_ma);
        CheckBack();
        ((TextView) findViewById(R.id.tv_title_center)).setText("扫一扫");
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws when the camera is busy or unavailable and returns null when
            // there is no back-facing camera; both cases end in the toast below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            showToast("无法打开相机");
            finish();
            return;
        }
        // Armed before the preview starts, so the first frame delivered goes to onPreviewFrame.
        camera.setOneShotPreviewCallback(this);
        if (holder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before release so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    // 预览画面在 surface 建好后才能开始
    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }

    // 每次只取一帧：识别不出就等下一帧
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is the crop (offset 0,0, full width and height) and is not mirrored;
        // only the luminance plane at the start of the buffer is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(20001, new Intent().putExtra("result", text));
            finish();
        } catch (ReaderException e) {
            // Decoding failed on this frame, so one more is requested; frames keep arriving one at
            // a time until a code is read or the activity pauses.
            camera.setOneShotPreviewCallback(this);
        }
    }
}
