/*
 * Builds drawables for the focused and checked states of views. Selectors swap between two
 * drawables, and layer drawables stack bitmaps that are either decoded from resources or passed
 * in. The produceStateListDrawable overloads combine the two: a focused view shows a focus layer
 * beneath the normal image, and an unfocused one shows the normal image alone. The resource-id
 * variants load drawables through the context's Resources and then hand them to the Drawable
 * variants.
 */
package com.altavio.allchampion.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import com.altavio.allchampion.R;

public class StateListDrawableTool {
    public static StateListDrawable produceFocusSelector(Context context, int focusDrawableId, int normalDrawableId) {
        Drawable focus = context.getResources().getDrawable(focusDrawableId);
        Drawable normal = context.getResources().getDrawable(normalDrawableId);
        return produceFocusSelector(focus, normal);
    }

    public static StateListDrawable produceRadioCheckSelector(Context context, int focusDrawableId, int normalDrawableId) {
        Drawable focus = context.getResources().getDrawable(focusDrawableId);
        Drawable normal = context.getResources().getDrawable(normalDrawableId);
        return produceRadioCheckSelector(focus, normal);
    }

    /**
     * Each state has its own entry, and the negated attribute (-state_focused) matches any
     * unfocused state, so a view is always either focused or unfocused and one of the two
     * drawables applies.
     */
    public static StateListDrawable produceFocusSelector(Drawable focus, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, focus);
        drawable.addState(new int[]{-android.R.attr.state_focused}, normal);
        return drawable;
    }

    /**
     * Pairs drawables the same way as the focus selector, but keyed on state_checked.
     */
    public static StateListDrawable produceRadioCheckSelector(Drawable checkDrawable, Drawable unCheckDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, checkDrawable);
        drawable.addState(new int[]{-android.R.attr.state_checked}, unCheckDrawable);
        return drawable;
    }

    public static StateListDrawable produceRadioCheckDrawable() {
        return null;
    }

    /**
     * LayerDrawable draws its array in order, so res[0] is the bottom layer and the last id is the
     * top one.
     */
    public static LayerDrawable produceLayerDrawable(Context context, int[] res) {
        Resources resources = context.getResources();
        Drawable[] drawables = new Drawable[res.length];
        for (int i = 0; i < res.length; i++) {
            drawables[i] = new BitmapDrawable(BitmapFactory.decodeResource(resources, res[i]));
        }
        return new LayerDrawable(drawables);
    }

    public static LayerDrawable produceLayerDrawable(Context context, Bitmap[] bitmaps) {
        Resources resources = context.getResources();
        Drawable[] drawables = new Drawable[bitmaps.length];
        for (int i = 0; i < bitmaps.length; i++) {
            drawables[i] = new BitmapDrawable(bitmaps[i]);
        }
        return new LayerDrawable(drawables);
    }

    /**
     * Focused state uses the layers {focusId, normalId}, with the focus image drawn first and the
     * normal image over it; unfocused state uses normalId alone. Each state decodes normalId into
     * its own bitmap.
     */
    public static StateListDrawable produceStateListDrawable(Context context, int focusId, int normalId) {

        StateListDrawable drawable =
                produceFocusSelector(produceLayerDrawable(context, new int[]{focusId, normalId})
                        , produceLayerDrawable(context, new int[]{normalId}));
        return drawable;
    }

    public static StateListDrawable produceStateListDrawable(Context context, int focusId, Bitmap normalId) {
        // The focus layer comes from focusId and sits under the normalId bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), focusId);

        // The same normalId bitmap object is wrapped in both layer drawables, and the decoded
        // focus bitmap appears only in the focused one.
        StateListDrawable drawable =
                produceFocusSelector(produceLayerDrawable(context, new Bitmap[]{bitmap, normalId})
                        , produceLayerDrawable(context, new Bitmap[]{normalId}));
        return drawable;
    }
}
