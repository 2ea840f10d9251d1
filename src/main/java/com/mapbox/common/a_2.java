package com.mapbox.common;

import android.widget.ImageView;

import app.cart.ImageLoader;

import bindings.StaticMapBinding;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import javax.net.ssl.SSLContext;

import kotlin.text.StringsKt;

import app.mycollection.ui2.StaticMapViewHolder;

import uk.co.gemtv.R;

/**
 * Loads a card's static maps once the container has its size (posted by StaticMapAdapter). The
 * other role of this merged class, Mapbox's own lifecycle monitor, is the library's and is not
 * kept here.
 */
public final class a_2 implements Runnable {
    public final int mode;
    public final Object state;
    public final Object target;
    public final String url;

    @Override
    public final void run() {
        int mode = this.mode;
        String url = this.url;
        Object state = this.state;
        Object target = this.target;
        // Any mode other than 0 takes the static map branch.
        switch (mode) {
            default:
                StaticMapViewHolder staticMapViewHolder = (StaticMapViewHolder) target;
                String worldMapUrl = (String) state;
                int defaultKind = StaticMapViewHolder.DEFAULT_KIND;
                // Container size is read when run executes. A container 1500 px wide gives
                // {width}=1280, while one 800 px wide gives 800.
                StaticMapBinding staticMapBinding = staticMapViewHolder.binding;
                // The map URL carries {width} and {height} placeholders, capped at 1280 pixels.
                String replace = StringsKt.replace(StringsKt.replace(url, "{width}", String.valueOf(Math.min(staticMapBinding.root.getWidth(), 1280)), false), "{height}", String.valueOf(Math.min(staticMapBinding.root.getHeight(), 1280)), false);
                boolean hasWorldMap = worldMapUrl != null && worldMapUrl.length() != 0;
                android.view.View imageView = staticMapBinding.worldMapCard;
                // 0 is View.VISIBLE and 4 is View.INVISIBLE. INVISIBLE keeps the placeholder's
                // layout space when there is no world map.
                imageView.setVisibility(hasWorldMap ? 0 : 4);
                // Only null skips this load; an empty URL still reaches loadImage.
                if (worldMapUrl != null) {
                    SSLContext sslContext = ImageLoader.sslContext;
                    Picasso appSettings = Picasso.get();
                    ImageView imageView2 = staticMapBinding.worldMap;
                    ImageLoader.loadImage(appSettings, worldMapUrl, imageView2, false);
                }
                SSLContext sslContext = ImageLoader.sslContext;
                Picasso appSettings2 = Picasso.get();
                ImageView imageView3 = staticMapBinding.staticMap;
                // The main map request is passed without a listener.
                com.squareup.picasso.Callback listener = null;
                RequestCreator load = appSettings2.load(replace);
                load.placeholder(R.drawable.placeholder_gemstone);
                load.into(imageView3, listener);
                return;
        }
    }

    /**
     * Mode 1: url holds the main map URL and state holds the world map URL, which may be null.
     */
    public a_2(StaticMapViewHolder staticMapViewHolder, String mainMapUrl, String worldMapUrl) {
        this.mode = 1;
        this.target = staticMapViewHolder;
        this.url = mainMapUrl;
        this.state = worldMapUrl;
    }
}
