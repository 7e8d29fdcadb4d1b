/*
 * Screen with four text inputs, a save card and a banner ad. onCreate binds every view by id,
 * starts the banner load and hands the save click to a ScreenClickListener built with this
 * activity. The inputs are public fields, so code outside the class, such as that listener, can
 * reach them; onCreate itself neither reads nor saves them.
 */
package com.dalnotor.hotseat.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.dalnotor.hotseat.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import app.callbacks.ScreenClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class Edit_Bank extends AppCompatActivity {

  public AdView bannerAdView;

  public EditText nameEditText;

  public EditText emailEditText;

  public EditText accountEditText;

  public EditText ifscEditText;

  public CardView saveCardView;

  public static final int DEFAULT_FLAGS = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_edit_bank);
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(getResources().getColor(R.color.bg_color));
    nameEditText = findViewById(R.id.nameEditText);
    emailEditText = findViewById(R.id.emailEditText);
    accountEditText = findViewById(R.id.accountEditText);
    ifscEditText = findViewById(R.id.ifscEditText);
    saveCardView = findViewById(R.id.saveCardView);
    bannerAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    bannerAdView.loadAd(adRequest);
    // The listener is attached only after every field has been assigned, so any input it reads is
    // already bound when a click arrives.
    saveCardView.setOnClickListener(new ScreenClickListener(this, 4));
  }
}
