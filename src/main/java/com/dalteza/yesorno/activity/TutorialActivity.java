/*
 * First-run tutorial screen that shows one of six Zeus images at random. Its OK button stores the
 * shown flag, then starts MainActivity in a cleared task and finishes itself. Pressing back
 * finishes the screen and also calls endBgm.
 */
package com.dalteza.yesorno.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalteza.yesorno.R;
import com.dalteza.yesorno.util.TRbPreference;

import java.util.Random;

public class TutorialActivity extends BaseActivity {
  @BindView(R.id.iv_zeus)
  ImageView ivZeus;

  private final int[] zeusDrawables = {R.drawable.view01_zeus01, R.drawable.view01_zeus02,
      R.drawable.view01_zeus03, R.drawable.view01_zeus04, R.drawable.view01_zeus05,
      R.drawable.view01_zeus06};

  private Context context;

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    // endBgm runs after the default back handling.
    endBgm();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tutorial);
    ButterKnife.bind(this);

    context = this;

    Random random = new Random();
    // nextInt(6) gives an index from 0 to 5, so each drawable is equally likely.
    ivZeus.setImageResource(zeusDrawables[random.nextInt(zeusDrawables.length)]);
  }

  @OnClick(R.id.btn_ok)
  public void onViewClicked() {
    TRbPreference preference = new TRbPreference(context);
    // Storing true before navigating keeps the flag set even if this activity is destroyed right
    // after.
    preference.put(TRbPreference.PREF_IS_TUTORIAL_SHOW, true);

    isMediaPlay = true;

    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    finish();
  }
}
