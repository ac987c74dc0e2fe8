/*
 * Shows a menu screen whose back button closes it, whose seven category tiles each open
 * SelectCardActivity with a different stype constant, and whose last two tiles offer to launch
 * another app or open its store page. ButterKnife binds the click handler during onCreate, so
 * every tap arrives in onViewClicked, which switches on the view id. The Context field is filled
 * in onCreate and read by the later taps to build intents and dialogs, so onViewClicked relies on
 * onCreate having run first.
 */
package com.dalteza.yesorno.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalteza.yesorno.R;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.util.TUtil;

public class AllMenuActivity extends BaseActivity {

    /**
     * Holds this activity itself; assigned in onCreate and read by the click handlers as the
     * Context for intents, dialogs and the install check.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, because the binder looks up each clickable view
        // by id in the window's view tree.
        setContentView(R.layout.activity_all_menu);
        ButterKnife.bind(this);

        context = this;
    }

    /**
     * Ten ids route to this single handler, and the layout must contain every listed id or binding
     * fails; a listed id without a case below would do nothing when tapped.
     */
    @OnClick({R.id.btn_back, R.id.iv_menu_1, R.id.iv_menu_2, R.id.iv_menu_3, R.id.iv_menu_4, R.id.iv_menu_5, R.id.iv_menu_6, R.id.iv_menu_7, R.id.iv_menu_8, R.id.iv_menu_9})
    public void onViewClicked(View view) {
        // Declared once and shared by the tile 8 and tile 9 cases, each of which builds a fresh
        // builder with the light holo theme.
        AlertDialog.Builder mAlertDialog_install;
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_menu_1:
                // Sets the isMediaPlay flag inherited from BaseActivity before leaving for the
                // card selection screen; all seven category cases do the same.
                isMediaPlay = true;
                Intent intent_category_1 = new Intent(context, SelectCardActivity.class);
                // The extra tells SelectCardActivity which category was picked; tiles 1 to 7 map
                // in order to the constants A01 through A07, so tapping tile 3 sends
                // TARO_STYPE_A03.
                intent_category_1.putExtra(Extras.SELECTED_CARD_STYPE, Global.TARO_STYPE_A01);
                startActivity(intent_category_1);
                break;
            case R.id.iv_menu_2:
                isMediaPlay = true;
                Intent intent_category_2 = new Intent(context, SelectCardActivity.class);
                intent_category_2.putExtra(Extras.SELECTED_CARD_STYPE, Global.TARO_STYPE_A02);
                startActivity(intent_category_2);
                break;
            case R.id.iv_menu_3:
                isMediaPlay = true;
                Intent intent_category_3 = new Intent(context, SelectCardActivity.class);
                intent_category_3.putExtra(Extras.SELECTED_CARD_STYPE, Global.TARO_STYPE_A03);
                startActivity(intent_category_3);
                break;
            case R.id.iv_menu_4:
                isMediaPlay = true;
                Intent intent_category_4 = new Intent(context, SelectCardActivity.class);
                intent_category_4.putExtra(Extras.SELECTED_CARD_STYPE, Global.TARO_STYPE_A04);
                startActivity(intent_category_4);
                break;
            case R.id.iv_menu_5:
                isMediaPlay = true;
                Intent intent_category_5 = new Intent(context, SelectCardActivity.class);
                intent_category_5.putExtra(Extras.SELECTED_CARD_STYPE, Global.TARO_STYPE_A05);
                startActivity(intent_category_5);
                break;
            case R.id.iv_menu_6:
                isMediaPlay = true;
                Intent intent_category_6 = new Intent(context, SelectCardActivity.class);
                intent_category_6.putExtra(Extras.SELECTED_CARD_STYPE, Global.TARO_STYPE_A06);
                startActivity(intent_category_6);
                break;
            case R.id.iv_menu_7:
                isMediaPlay = true;
                Intent intent_category_7 = new Intent(context, SelectCardActivity.class);
                intent_category_7.putExtra(Extras.SELECTED_CARD_STYPE, Global.TARO_STYPE_A07);
                startActivity(intent_category_7);
                break;
            case R.id.iv_menu_8:
                // Unlike the category tiles, this case leaves isMediaPlay unchanged and stays on
                // this screen, showing one of two dialogs depending on whether the other app's
                // package is installed.
                mAlertDialog_install = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
                // The install check picks the dialog: if the package is present, OK launches the
                // app; if absent, OK opens its store page through whatever handles the view
                // intent.
                if (TUtil.isInstalledApplication(context, "com.dalteza.tarotofoz")) {
                    mAlertDialog_install
                            .setMessage(getString(R.string.play_tarotofoz)).setCancelable(true)
                            .setPositiveButton(getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                // getLaunchIntentForPackage returns null when the
                                                // package has no launchable activity, so setAction
                                                // would throw; the catch below absorbs that and any
                                                // start failure, leaving the user on this menu with
                                                // no message.
                                                Intent tarotofoz = getPackageManager().getLaunchIntentForPackage("com.dalteza.tarotofoz");
                                                tarotofoz.setAction(Intent.ACTION_MAIN);
                                                startActivity(tarotofoz);
                                            } catch (Exception e) {

                                            }
                                        }
                                    })
                            .setNegativeButton(getString(R.string.dialog_cancel),
                                    new DialogInterface.OnClickListener() {
                                        // Cancel adds no action; the dialog dismisses itself when
                                        // any of its buttons is pressed.
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).create().show();
                } else {
                    // Shown when the package is absent; setCancelable(true) lets back or an
                    // outside tap close it without choosing.
                    mAlertDialog_install
                            .setMessage(getString(R.string.result_move_market)).setCancelable(true)
                            .setPositiveButton(getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                // ACTION_VIEW with a web URI lets the system pick a
                                                // store app or browser; if nothing resolves it,
                                                // startActivity throws and the catch ignores it.
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalteza.tarotofoz"));
                                                startActivity(intent);
                                            } catch (Exception e) {

                                            }
                                        }
                                    })
                            .setNegativeButton(getString(R.string.dialog_cancel),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).create().show();
                }
                break;
            case R.id.iv_menu_9:
                // Follows the same steps as tile 8, only with another package id and its own play
                // message string.
                mAlertDialog_install = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
                if (TUtil.isInstalledApplication(context, "com.dalteza.baekjum")) {
                    mAlertDialog_install
                            .setMessage(getString(R.string.play_baekjum)).setCancelable(true)
                            .setPositiveButton(getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                // Same null launch-intent case as tile 8: a missing
                                                // launcher activity makes setAction throw, which the
                                                // catch swallows.
                                                Intent baekjum = getPackageManager().getLaunchIntentForPackage("com.dalteza.baekjum");
                                                baekjum.setAction(Intent.ACTION_MAIN);
                                                startActivity(baekjum);
                                            } catch (Exception e) {

                                            }
                                        }
                                    })
                            .setNegativeButton(getString(R.string.dialog_cancel),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).create().show();
                } else {
                    mAlertDialog_install
                            .setMessage(getString(R.string.result_move_market)).setCancelable(true)
                            .setPositiveButton(getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                // Opens the store page for the package checked
                                                // above, using the same catch-all handling as tile
                                                // 8.
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalteza.baekjum"));
                                                startActivity(intent);
                                            } catch (Exception e) {

                                            }
                                        }
                                    })
                            .setNegativeButton(getString(R.string.dialog_cancel),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).create().show();
                }
                break;
        }
    }
}
