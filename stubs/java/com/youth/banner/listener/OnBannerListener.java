/*
 * Stand-in for the youth banner library's com.youth.banner.listener.OnBannerListener (the library
 * could not be had), written from this app's callers: told the position of a clicked image.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
