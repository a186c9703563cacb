/*
 * load builds one AdImageView page per configured banner, loads its image from the server and
 * wires its click to an ACTION_VIEW intent. It then installs the pages in a ViewListPagerAdapter
 * and starts carousel scrolling. The constructor only creates the pager.
 */
package app.ui.carousel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.resource.AppConfig;
import app.ui.sheet.AdImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel of the configured banners at a 3:1 ratio; a click on a banner opens its link.
 */
public class BannerView extends RtlViewPager {

    public BannerView(Context context) {
        super(context);
    }

    /**
     * Each call builds a fresh page list and replaces the adapter; an empty banner list gives a
     * pager with no pages.
     */
    public void load() {
        List<View> pages = new ArrayList<>();
        for (final AppConfig.Banner banner : AppConfig.getInstance().banners) {
            AdImageView page = AdImageView.create(getContext());
            // A relative image path is resolved against serverUrl.
            page.loadImage(AppConfig.getInstance().urlOf(banner.image));
            page.setClickAdListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.link));
                    // Needed because getContext() may not be an Activity, and Android requires a
                    // new task when starting an activity from another context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            });
            pages.add(page);
        }
        setAdapter(new ViewListPagerAdapter(pages));
        aspectWidth = 3;
        aspectHeight = 1;
        setCarousel(true);
        startAutoScroll();
    }
}
