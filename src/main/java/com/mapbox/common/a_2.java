package com.mapbox.common;

import android.widget.ImageView;

import app.cart.ImageLoader;

import binding.StaticMapBinding;

import imaging.AppSettings;
import imaging.ImageRequest;

import java.util.Map;

import javax.net.ssl.SSLContext;

import orientation.UserSessionViewModel;

import app.regex.StringChecks;

import app.mycollection.ui2.StaticMapViewHolder;

import uk.co.gemtv.R;

/**
 * Runs one of two deferred jobs chosen by mode. Each constructor fixes the mode and the runtime
 * types of target and state; the casts in run rely on that pairing.
 */
public final class a_2 implements Runnable {
    public final int mode;
    public final Object state;
    public final Object target;
    public final String url;

    /**
     * Mode 0: target is a Map.Entry and state a LifecycleMonitoringState, passed on unchanged with
     * url.
     */
    public a_2(Map.Entry entry, LifecycleMonitoringState lifecycleMonitoringState, String url) {
        this.mode = 0;
        this.target = entry;
        this.state = lifecycleMonitoringState;
        this.url = url;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String url = this.url;
        Object state = this.state;
        Object target = this.target;
        // Any mode other than 0 takes the static map branch.
        switch (mode) {
            case 0:
                LifecycleMonitorAndroid.b((Map.Entry) target, (LifecycleMonitoringState) state, url);
                return;
            default:
                StaticMapViewHolder staticMapViewHolder = (StaticMapViewHolder) target;
                String worldMapUrl = (String) state;
                int defaultKind = StaticMapViewHolder.DEFAULT_KIND;
                // Container size is read when run executes. A container 1500 px wide gives
                // {width}=1280, while one 800 px wide gives 800.
                StaticMapBinding staticMapBinding = staticMapViewHolder.binding;
                // The map URL carries {width} and {height} placeholders, capped at 1280 pixels.
                String replace = StringChecks.replace(StringChecks.replace(url, "{width}", String.valueOf(Math.min(staticMapBinding.container.getWidth(), 1280)), false), "{height}", String.valueOf(Math.min(staticMapBinding.container.getHeight(), 1280)), false);
                boolean hasWorldMap = worldMapUrl != null && worldMapUrl.length() != 0;
                ImageView imageView = staticMapBinding.placeholderView;
                // 0 is View.VISIBLE and 4 is View.INVISIBLE. INVISIBLE keeps the placeholder's
                // layout space when there is no world map.
                imageView.setVisibility(hasWorldMap ? 0 : 4);
                // Only null skips this load; an empty URL still reaches loadImage.
                if (worldMapUrl != null) {
                    SSLContext sslContext = ImageLoader.sslContext;
                    AppSettings appSettings = AppSettings.get();
                    ImageView imageView2 = staticMapBinding.worldmapView;
                    ImageLoader.loadImage(appSettings, worldMapUrl, imageView2, false);
                }
                SSLContext sslContext = ImageLoader.sslContext;
                AppSettings appSettings2 = AppSettings.get();
                ImageView imageView3 = staticMapBinding.staticmapView;
                // The listener is tied to this holder and is passed with the main map request.
                UserSessionViewModel listener = new UserSessionViewModel(1, staticMapViewHolder);
                ImageRequest load = appSettings2.load(replace);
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
