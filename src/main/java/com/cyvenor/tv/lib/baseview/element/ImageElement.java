package com.cyvenor.tv.lib.baseview.element;

import app.ui.element.CornerImageView;

/**
 * Image element of the element views: image, placeholder, background colour or drawable, drawn by
 * CornerImageView.
 */
public class ImageElement extends CornerImageView {
}
