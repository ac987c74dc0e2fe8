/*
 * Shows an event or push page in a WebView, with a URL taken from the launching intent. A front
 * launch shows the event panel instead of the push panel. Links stay inside the WebView, and a
 * loading dialog covers each page load. Pages can close the screen or open a URL in an outside
 * browser through a JavaScript object. A radio button toggles whether this event's key and today's
 * date are saved in preferences. The close buttons and the back button set the music flag so the
 * shared background track keeps playing.
 */
package com.dalteza.yesorno.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalteza.yesorno.R;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.util.TRbPreference;
import com.dalteza.yesorno.util.TUtil;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class FrontEventActivity extends BaseActivity {
    private Context context;
    private String url;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_push)
    LinearLayout llPush;
    @BindView(R.id.ll_event)
    LinearLayout llEvent;
    @BindView(R.id.iv_radio)
    ImageView ivRadio;

    @Override
    public void onBackPressed() {
        // Goes back through the page history first and leaves the screen only when there is none,
        // through BaseActivity's handler that keeps the music running.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front_event);
        ButterKnife.bind(this);
        context=this;

        url =getIntent().getStringExtra(Extras.PUSH_URL);
        boolean isFront=getIntent().getBooleanExtra(Extras.PUSH_IS_FRONT,false);
        // Without the flag, the layout's own default visibility stays.
        if(isFront){
            llEvent.setVisibility(View.VISIBLE);
            llPush.setVisibility(View.GONE);
        }
        TUtil.debug("mUrl : "+url);
        // Pages reach backPressed and callBrowser through an object named "native"; it is
        // registered before the first load so the page can use it at once.
        webview.addJavascriptInterface(new JavaScriptInterface(context), "native");

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);


        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                showLoading();
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                TUtil.debug("onPageStarted url : "+url);
                showLoading();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }
        });

        webview.clearHistory();
        webview.clearCache(true);
        // Colour 0 is fully transparent, so the layout behind the page shows through.
        webview.setBackgroundColor(0);

        webview.loadUrl(url);

    }

    @OnClick({R.id.btn_close, R.id.btn_after_show,R.id.btn_event_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
            case R.id.btn_event_close:
                // Keeps the shared music playing while this screen closes.
                isMediaPlay=true;
                finish();
                break;
            case R.id.btn_after_show:
                TRbPreference pref=new TRbPreference(context);
                // The event key is the URL with that prefix removed, so pages under the same
                // prefix get distinct keys.
                String eventKey=url.replace("http://api.example","");
                TUtil.debug("eventKey : "+eventKey);
                // Works as a toggle: if the stored key already equals this event's key, the tap
                // clears both key and date and turns the radio off; otherwise the key and today's
                // date are stored as zero-padded year-month-day and the radio turns on.
                if(pref.getValue(TRbPreference.PREF_FRONT_EVENT,"").equals(eventKey)){
                    ivRadio.setImageResource(R.drawable.eventpopup_radiobtn_off);
                    pref.put(TRbPreference.PREF_FRONT_EVENT,"");
                    pref.put(TRbPreference.PREF_FRONT_EVENT_DATE,"");
                } else {
                    ivRadio.setImageResource(R.drawable.eventpopup_radiobtn_on);
                    pref.put(TRbPreference.PREF_FRONT_EVENT,eventKey);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    GregorianCalendar calendar = new GregorianCalendar();
                    String toDay=simpleDateFormat.format(calendar.getTime());
                    pref.put(TRbPreference.PREF_FRONT_EVENT_DATE,toDay);
                }
                break;
        }
    }

    class JavaScriptInterface {

        Context context;
        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void backPressed(){
            // JavaScript interface methods run off the main thread, so finish and startActivity
            // are posted back with runOnUiThread; the extra Thread only makes that post.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }).start();
        }
        @JavascriptInterface
        public void callBrowser(final String url){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Opens the URL in any app that handles a browsable ACTION_VIEW;
                                // setComponent(null) leaves no explicit target, and a failure such
                                // as having no handler is printed and ignored.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                startActivity(intent);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
        }
    }
}
