/*
 * A Glide listener for JoinUsFragment's image request. It holds the fragment so the success
 * callback can reach its ImageView.
 */
package app.company.register;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Passed into JoinUsFragment's image request. onResourceReady clips the item image to its outline,
 * and both callbacks return false.
 */
public final class JoinUsImageListener implements RequestListener<Drawable> {
    final JoinUsFragment fragment;

    JoinUsImageListener(JoinUsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning false lets Glide go on to set the resource or the error drawable on the target
     * itself.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.fragment.getItemImage().setClipToOutline(true);
        return false;
    }
}
