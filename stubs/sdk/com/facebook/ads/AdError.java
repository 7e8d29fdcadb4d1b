// Stand-in for Meta Audience Network: an ad error (a load fails only for an empty placement id).
package com.facebook.ads;

public class AdError {
}
