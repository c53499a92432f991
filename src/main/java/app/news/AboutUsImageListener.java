package app.news;

import android.graphics.drawable.Drawable;

import p1.e_2;

import z0.q_2;

/**
 * Keeps the fragment and reaches its image through the getter each time a callback fires.
 */
public final class AboutUsImageListener implements e_2<Drawable> {
   final AboutUsFragment fragment;

   @Override
   public boolean b(q_2 e, Object model, q1.h_2<Drawable> target, boolean isFirstResource) {
      return false;
   }

   /**
    * On a loaded resource, clips the fragment's image to its outline. Both callbacks return false.
    */
   @Override
   public boolean a(Drawable resource, Object model, q1.h_2<Drawable> target, w0.a_2 dataSource, boolean isFirstResource) {
      this.fragment.getImgItem().setClipToOutline(true);
      return false;
   }

   AboutUsImageListener(AboutUsFragment fragment) {
      this.fragment = fragment;
   }
}
