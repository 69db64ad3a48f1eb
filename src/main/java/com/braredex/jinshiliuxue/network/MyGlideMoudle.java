/*
 * Glide module with two empty hooks, so it registers no components and leaves Glide's default
 * options unchanged.
 */
package com.braredex.jinshiliuxue.network;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

public class MyGlideMoudle implements GlideModule {
    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder registry) {
    }
}
