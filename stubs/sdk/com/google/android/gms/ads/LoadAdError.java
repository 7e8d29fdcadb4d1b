// Stand-in for Google Mobile Ads: a load error (the stand-ins fail a load only for an empty unit id).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
