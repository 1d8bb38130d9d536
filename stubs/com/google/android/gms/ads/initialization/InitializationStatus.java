// Stand-in for the ad service, which no registry serves: no ad server is reached, so a request
// for an ad is never answered.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
