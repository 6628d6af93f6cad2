package app.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The default request options that GlideRequestManager keeps.
 */
public final class GlideRequestOptions extends RequestOptions {
}
