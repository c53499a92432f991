package app.company.register;

import android.graphics.drawable.Drawable;

import p1.e_2;

import w0.a_2;

import z0.q_2;

/**
 * Passed into JoinUsFragment's image request. Method a clips the item image to its outline, and
 * both callbacks return false.
 */
public final class JoinUsImageListener implements e_2<Drawable> {
    final JoinUsFragment fragment;

    JoinUsImageListener(JoinUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean b(q_2 e, Object model, q1.h_2<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object model, q1.h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        this.fragment.getItemImage().setClipToOutline(true);
        return false;
    }
}
