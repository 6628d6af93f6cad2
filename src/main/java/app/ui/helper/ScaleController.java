/*
 * Holds a root view and its scale factors, and applies them to the whole view tree through one
 * SelfScaleCalculator. The calculator multiplies sizes that are already on the views. For that
 * reason, updateScale turns new absolute factors into ratios against the last absolute ones, and
 * bindScale must run first to supply the root view.
 */
package app.ui.helper;

import android.view.ViewGroup;

public class ScaleController {
    private final SelfScaleCalculator calculator = new SelfScaleCalculator();

    private ViewGroup rootView;
    private float[] scaleFactors;
    private float[] baseScaleFactors;

    private boolean isValidScale(float[] scaleFactors) {
        return scaleFactors != null && scaleFactors.length == 2;
    }
    /**
     * A factor of exactly 1, or any value at or below 0, counts as not scaled.
     */
    private boolean isScaleSet(float scaleFactor) {
        return scaleFactor != 1.0f && scaleFactor > 0.0f;
    }
    private void applyScale() {
        if(rootView == null) {
            return;
        }
        if(!isValidScale(scaleFactors)) {
            return;
        }
        try {
            calculator.setScale(scaleFactors[0], scaleFactors[1]);
            calculator.scaleChildren(rootView);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void bindScale(ViewGroup rootView, float[] scaleFactors) {
        this.rootView = rootView;
        this.baseScaleFactors = this.scaleFactors = scaleFactors;
        applyScale();
    }
    public void updateScale(float[] newScaleFactors) {
        if(!isValidScale(newScaleFactors)) {
            return;
        }
        float[] targetScaleFactors;
        // Views are already scaled by the previous factors, so only the ratio is applied
        if(isValidScale(baseScaleFactors)) {
            // With base {1.5, 1.5} and new {2.0, 1.0}, the ratios are about 1.333 and 0.667. Where
            // the base axis is 1, the new factor is applied unchanged.
            float hScale =  isScaleSet(baseScaleFactors[0]) ? newScaleFactors[0] / baseScaleFactors[0] : newScaleFactors[0];
            float vScale = isScaleSet(baseScaleFactors[1]) ? newScaleFactors[1] / baseScaleFactors[1] : newScaleFactors[1];
            targetScaleFactors = new float[]{hScale, vScale};
        }else {
            targetScaleFactors = newScaleFactors;
        }
        this.scaleFactors = targetScaleFactors;
        // The base is kept only if some new axis really scales. New factors of {1, 1} clear it, so
        // the next update is applied directly.
        if(isScaleSet(newScaleFactors[0]) || isScaleSet(newScaleFactors[1])) {
            baseScaleFactors = newScaleFactors;
        }else {
            baseScaleFactors = null;
        }
        applyScale();
    }
}
