// Stand-in for the Google Mobile Ads native templates: a template style, with nothing set.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
}
