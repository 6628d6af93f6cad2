package imageloader;

import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target on any view: the loaded image is handed to setResource, which puts it on the
 * view.
 */
public abstract class ImageTarget<T> extends ViewTarget<View, T> {

    public ImageTarget(View view) {
        super(view);
    }

    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        setResource(resource);
    }

    protected abstract void setResource(T resource);
}
