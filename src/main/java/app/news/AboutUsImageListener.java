/*
 * Glide listener for the header image of AboutUsFragment. When the image is ready it turns on
 * outline clipping for the fragment's image view. Both callbacks return false, so Glide still sets
 * the drawable, or its error image, itself.
 */
package app.news;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class AboutUsImageListener implements RequestListener<Drawable> {
   final AboutUsFragment fragment;

   @Override
   public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      return false;
   }

   @Override
   public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      this.fragment.getImgItem().setClipToOutline(true);
      return false;
   }

   AboutUsImageListener(AboutUsFragment fragment) {
      this.fragment = fragment;
   }
}
