/*
 * The setters only store the video size, sample aspect ratio, rotation and mode, so they must run
 * before doMeasure. doMeasure combines them with the two measure specs into a width and height
 * kept in fields, which the getters return until the next call (0 before the first).
 */
package com.rallerel.media.player.u;

import android.view.View;

/**
 * Works out the size of a video view from the space it is given, the video size and sample
 * aspect ratio, the rotation and the aspect ratio mode: 0 fit inside, 1 fill (crop), 2 the video's
 * own size, 3 match the space (stretch), 4 16:9 inside, 5 4:3 inside.
 */
public class AspectRatioMeasurer {
    public static final int AR_ASPECT_FIT_PARENT = 0;
    public static final int AR_ASPECT_FILL_PARENT = 1;
    public static final int AR_ASPECT_WRAP_CONTENT = 2;
    public static final int AR_MATCH_PARENT = 3;
    public static final int AR_16_9_FIT_PARENT = 4;
    public static final int AR_4_3_FIT_PARENT = 5;

    private final View view;
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int videoRotation;
    private int aspectRatio = AR_ASPECT_FIT_PARENT;
    private int measuredWidth;
    private int measuredHeight;

    public AspectRatioMeasurer(View view) {
        this.view = view;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setVideoSampleAspectRatio(int num, int den) {
        videoSarNum = num;
        videoSarDen = den;
    }

    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 90 or 270 degrees the specs are swapped so the rest works in the video's unrotated
        // frame: a 1080x1920 space is treated as 1920x1080.
        if (videoRotation == 90 || videoRotation == 270) {
            int spec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = spec;
        }
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (aspectRatio == AR_MATCH_PARENT || videoWidth <= 0 || videoHeight <= 0) {
            measuredWidth = width;
            measuredHeight = height;
            return;
        }
        int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio == AR_ASPECT_WRAP_CONTENT) {
            // Each side is clipped on its own, so the ratio can change: a 1920x1080 video in a
            // 1000x1000 space gives 1000x1000.
            measuredWidth = Math.min(videoWidth, specWidth);
            measuredHeight = Math.min(videoHeight, specHeight);
            return;
        }
        float displayRatio;
        if (aspectRatio == AR_16_9_FIT_PARENT) {
            displayRatio = 16f / 9f;
        } else if (aspectRatio == AR_4_3_FIT_PARENT) {
            displayRatio = 4f / 3f;
        } else {
            displayRatio = (float) videoWidth / videoHeight;
            if (videoSarNum > 0 && videoSarDen > 0) {
                // A sample aspect ratio stretches the pixels: 720x576 with 16:15 gives 1.25 * 16 /
                // 15 = 1.33.
                displayRatio = displayRatio * videoSarNum / videoSarDen;
            }
        }
        if ((aspectRatio == AR_16_9_FIT_PARENT || aspectRatio == AR_4_3_FIT_PARENT)
                && (videoRotation == 90 || videoRotation == 270)) {
            // The fixed ratios describe the picture as shown, and the specs were swapped above, so
            // the ratio is inverted to match: 16:9 becomes 9:16.
            displayRatio = 1f / displayRatio;
        }
        // A zero height makes specRatio equal displayRatio, so wider is false and the height
        // branch gives 0x0.
        float specRatio = specHeight == 0 ? displayRatio : (float) specWidth / specHeight;
        boolean wider = displayRatio > specRatio;
        // Fit gives the wider picture the full width; fill flips the test so one side covers the
        // space and the other overflows. In a 1000x1000 space at 16:9, fit gives 1000x562 and fill
        // gives 1777x1000.
        if (aspectRatio == AR_ASPECT_FILL_PARENT ? !wider : wider) {
            measuredWidth = specWidth;
            measuredHeight = (int) (specWidth / displayRatio);
        } else {
            measuredHeight = specHeight;
            measuredWidth = (int) (specHeight * displayRatio);
        }
    }
}
