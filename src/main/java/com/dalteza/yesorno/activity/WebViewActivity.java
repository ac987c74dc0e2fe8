package com.dalteza.yesorno.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalteza.yesorno.R;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.network.TInterface;
import com.dalteza.yesorno.network.TNetwork;
import com.dalteza.yesorno.network.TProtocol;
import com.dalteza.yesorno.network.vo.NewBoardItem;
import com.dalteza.yesorno.network.vo.NewBoardResponse;
import com.dalteza.yesorno.util.TRbPreference;

/**
 * Shows the notice board (WEBVIEW_NOTICE_OR_EVENT 0) or the event board (1), and marks that board
 * as seen: its newest dates are stored where MainActivity compares them, and its badge flag is
 * cleared.
 */
public class WebViewActivity extends BaseActivity {
    private Context context;
    private boolean isNotice;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        context = this;

        isNotice = getIntent().getIntExtra(Extras.WEBVIEW_NOTICE_OR_EVENT, 0) == 0;
        sendAnalytics(Global.PAGE_IDENTITY.get(isNotice ? "notice" : "event"));

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        // The same osType and appType that the board requests send.
        webview.loadUrl(TProtocol.URL + (isNotice ? TProtocol.WEB_GONOTICE : TProtocol.WEB_GOEVENT) + "osType=2&appType=F");

        new TAsyncTask().execute();
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        isMediaPlay = true;
        finish();
    }

    /**
     * Fetches the board summaries and stores this board's dates. As in MainActivity, any
     * BOARD_TYPE other than "N" is an event.
     */
    private class TAsyncTask extends AsyncTask<Void, Void, NewBoardResponse> {

        @Override
        protected NewBoardResponse doInBackground(Void... params) {
            return TInterface.getNewBoard(context);
        }

        @Override
        protected void onPostExecute(NewBoardResponse response) {
            if (response == null || !TNetwork.RESULT_SUCC.equals(response.getResult())) {
                return;
            }
            TRbPreference preference = new TRbPreference(context);
            for (NewBoardItem item : response.getList()) {
                if ("N".equals(item.getBOARD_TYPE()) == isNotice) {
                    preference.put(isNotice ? TRbPreference.PREF_BOARD_NEW_NOTICE_START : TRbPreference.PREF_BOARD_NEW_EVENT_START, item.getMAX_START_DATE());
                    preference.put(isNotice ? TRbPreference.PREF_BOARD_NEW_NOTICE_END : TRbPreference.PREF_BOARD_NEW_EVENT_END, item.getMAX_END_DATE());
                }
            }
            if (isNotice) {
                Global.IS_NEW_NOTICE = false;
            } else {
                Global.IS_NEW_EVENT = false;
            }
        }
    }
}
