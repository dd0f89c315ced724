/*
 * Declares an IInterface-based contract for an ad service: showing an ad, loading one with a zzuj
 * request and an AdLoadCallback, pausing, reporting load state, metadata, mediation adapter class
 * name, video controller and AdInfo, and registering ad, app-event, rewarded and custom-rendered
 * listeners.
 */
package app.ads.core;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzaua;
import com.google.android.gms.internal.ads.zzuj;

import app.ads.wrapper.ObjectWrapper;

public interface AdServiceInterface extends IInterface {
    void showAd(AdData data);

    void pause(ObjectWrapper objectWrapper, boolean z);

    void setAdListener(AdEventListener adEventListener);

    void setAppEventListener(zzaua listener);

    void setImmersiveMode(ObjectWrapper objectWrapper);

    Bundle getAdMetadata();

    String getMediationAdapterClassName();

    VideoControllerHandle getVideoController();

    boolean isLoaded();
    void loadAd(zzuj request, AdLoadCallback adLoadCallback);
    void loadAdWithListener(zzuj request, AdLoadCallback adLoadCallback);
    AdInfo getInfo();
    void setRewardedListener(RewardedAdListener adListener);
    void setOnCustomRenderedAdListener(OnCustomRenderedAdListener adListener);
}
