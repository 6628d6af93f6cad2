/*
 * Gives a ShopRadioButton a pill shape by installing an outline provider at construction and
 * clipping drawing to it.
 */
package com.altavio.allchampion.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * ShopRadioButton clipped to a round-ended shape.
 */
public class RoundShopRadioButton extends ShopRadioButton {

    public RoundShopRadioButton(Context context) {
        super(context);
        clipRound();
    }

    public RoundShopRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipRound();
    }

    private void clipRound() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius is half the height, so the ends are semicircles: a 60 px high
                // button gets a radius of 30.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
            }
        });
        // Without clipping, the outline would shape only the shadow, and the corners would still
        // be drawn.
        setClipToOutline(true);
    }
}
