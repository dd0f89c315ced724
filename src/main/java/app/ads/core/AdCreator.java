/*
 * Builds an ad of type AdT from a binder, request, view and slot.
 */
package app.ads.core;

import android.view.View;

public interface AdCreator<AdT> {
    AdT createAd(ViewBinder binder, AdRequestInfo request, View view, AdSlot adSlot);
}
