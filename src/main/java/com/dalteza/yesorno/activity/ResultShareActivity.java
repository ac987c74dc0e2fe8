/*
 * Lets the user share a yes/no card result to Facebook, KakaoStory or KakaoTalk after a confirm
 * dialog, and offers a market install when the target app is missing. onCreate reads the card
 * title, type, indexes, percentages and a DefaultResponse from the launching intent; a missing or
 * empty title forwards the intent's data URI to ResultActivity and finishes instead. getShareText
 * builds the text used by all three routes. KakaoStory runs as a callback chain: session open,
 * loadUserProfile, checkStoryUser, then shareToKakaoStory or signUp, which loops back to
 * loadUserProfile. Facebook results return through onActivityResult to callbackManager, which is
 * set while a Facebook share is pending and cleared when it ends.
 */
package com.dalteza.yesorno.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.ErrorCode;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.kakaostory.KakaoStoryService;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.message.template.LinkObject;
import com.kakao.message.template.TextTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.KakaoParameterException;
import com.kakao.util.exception.KakaoException;
import com.kakao.util.helper.log.Logger;
import com.dalteza.yesorno.R;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.network.vo.DefaultResponse;
import com.dalteza.yesorno.util.TUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResultShareActivity extends BaseActivity {

    /**
     * Card positions taken from the intent; onCreate logs entries 0 and 1, so the list must hold
     * at least two, and KakaoTalk sharing joins every entry with commas.
     */
    private ArrayList<Integer> selectedCardIndexes;
    private String cardTitle;
    private String cardType;
    /**
     * Both percentages are inserted into the share text exactly as received, after "Yes:" and
     * "No:".
     */
    private String yesPercent;
    private String noPercent;
    /**
     * Supplies getCons(), the last paragraph of the share text, so it must be non-null before any
     * share button runs.
     */
    private DefaultResponse defaultResponse;
    /**
     * Replaced on each KakaoStory confirmation after the previous one is removed from the session,
     * so at most one of these is registered at a time; onDestroy removes the current one.
     */
    private SessionCallback sessionCallback;
    /**
     * Created on each Facebook confirmation and set back to null on success, cancel, error, when
     * the dialog cannot show, and in onDestroy; while non-null, onActivityResult hands every
     * result to it and skips the Kakao session.
     */
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;
    /**
     * Set to this at the very start of onCreate; used for toasts, dialogs, the login activity
     * intent, and cast to Activity for ShareDialog.
     */
    Context context;
    /**
     * Captured once in onCreate; onNewIntent updates getIntent() but not this field.
     */
    private Intent intent;

    /**
     * Base for KakaoStory request callbacks: the not-a-story-user, not-signed-up, session-closed
     * and failure outcomes only log, so subclasses supply onSuccess and may override onFailure to
     * add user feedback.
     */
    abstract class KakaoStoryResponseCallback<T> extends StoryResponseCallback<T> {
        @Override
        public void onNotKakaoStoryUser() {
            Logger.d("KakaoStoryResponseCallback onNotKakaoStoryUser()!!!!!!!!!");
        }

        @Override
        public void onNotSignedUp() {
            Logger.d("KakaoStoryResponseCallback onNotSignedUp()!!!!!!!");
        }

        @Override
        public void onSessionClosed(final ErrorResult errorResult) {
            Logger.d("KakaoStoryResponseCallback onSessionClosed : " + errorResult.toString());
        }

        @Override
        public void onFailure(ErrorResult errorResult) {
            Logger.e("KakaoStoryResponseCallback : failure : " + errorResult.toString());
        }

        @Override
        public void onDidStart() {
            // Only delegates to the library's start and end hooks; nothing is added here.
            super.onDidStart();
        }

        @Override
        public void onDidEnd() {
            super.onDidEnd();
        }
    }

    /**
     * Registered on the Kakao session from the KakaoStory dialog; an opened session starts the
     * profile, story-user, post chain, while an open failure only logs, so the user sees no toast
     * and nothing is posted.
     */
    private class SessionCallback implements ISessionCallback {
        @Override
        public void onSessionOpened() {
            TUtil.debug("onSessionOpened()!!");
            loadUserProfile();
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            TUtil.debug("onSessionOpenFailed()!!");
            if (exception != null) {
                Logger.e(exception);
            }
        }
    }

    /**
     * Shows the loading indicator, then posts the link with the message as a PUBLIC story; both
     * success and failure hide the indicator and show a toast, and failure also falls through to
     * the base class's error log.
     */
    final void shareToKakaoStory(String link, String message) throws KakaoParameterException {
        TUtil.debug("requestPostLink linkUrl : " + link);
        showLoading();

        // [카카오스토리] 스토리 포스팅
        KakaoStoryService.getInstance().requestPostLink(new KakaoStoryResponseCallback<MyStoryInfo>() {
            @Override
            public void onFailure(ErrorResult errorResult) {
                Logger.d(errorResult.toString());
                TUtil.debug("requestPostLink onFailure : " + errorResult.toString());
                hideLoading();
                Toast.makeText(context, getString(R.string.result_shared_fail), Toast.LENGTH_SHORT).show();
                // Calls the base implementation after the toast so the failure is logged again at
                // error level.
                super.onFailure(errorResult);
            }

            @Override
            public void onSuccess(MyStoryInfo result) {
                hideLoading();
                Toast.makeText(context, getString(R.string.result_shared_succ), Toast.LENGTH_SHORT).show();
            }
        }, link, message, PostRequest.StoryPermission.PUBLIC, true, "", "", "", "");
    }

    /**
     * Starts Kakao login by clicking the layout's com_kakao_login view; the login result reaches
     * the Session through onActivityResult only while no Facebook share is pending, and a
     * successful open continues in SessionCallback.onSessionOpened.
     */
    private void performKakaoLogin() {
        findViewById(R.id.com_kakao_login).performClick();
    }


    /**
     * Asks whether the logged-in user has KakaoStory: true posts the store link with the share
     * text, false sends the user to signUp. A KakaoParameterException from the post is only
     * printed.
     */
    private void checkStoryUser() {
        KakaoStoryService.getInstance().requestIsStoryUser(new KakaoStoryResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                TUtil.debug("check story user : " + result);

                try {
                    if (result) {
                        // The posted link is the store page of this app's own package, so the
                        // story points back at the app.
                        String link = "https://play.google.com/store/apps/details?id=" + ResultShareActivity.this.getPackageName();
                        shareToKakaoStory(link, getShareText());
                    } else {
                        signUp();
                    }
                } catch (KakaoParameterException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    //회원가입 함수
    final void signUp() {
        //이름, 나이, 성별은 공백으로 넣어줌
        Map<String, String> properties = new HashMap<>();
        properties.put("name", "");
        properties.put("age", "");
        properties.put("gender", "");

        // On success the profile is loaded again, which leads back to checkStoryUser, so the chain
        // is loadUserProfile, onNotSignedUp, signUp, loadUserProfile, checkStoryUser.
        UserManagement.getInstance().requestSignup(new ApiResponseCallback<Long>() {
            @Override
            public void onSuccess(Long result) {
                loadUserProfile();
            }

            @Override
            public void onNotSignedUp() {
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                TUtil.debug("UsermgmtResponseCallback : failure : " + errorResult);
                // Only the already-registered error reaches the user, as the share-failed toast.
                // Other failures only log, and onNotSignedUp and onSessionClosed do nothing, so the
                // share chain ends there.
                if (errorResult.getErrorCode() == ErrorCode.ALREADY_REGISTERED_USER_CODE.getErrorCode()) {
                    Toast.makeText(context, getString(R.string.result_shared_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
            }

        }, properties);
    }

    //user info request
    protected void loadUserProfile() {
        // The requestMe outcome decides the next step: success records the share_kakaostory2
        // analytics page and checks for a story user, not signed up calls signUp, session closed
        // only logs, and failure may open KakaoLoginActivity.
        UserManagement.getInstance().requestMe(new MeResponseCallback() {
            @Override
            public void onFailure(ErrorResult errorResult) {
                String message = "failed to get user info. msg=" + errorResult;
                TUtil.debug("onFailure message : " + message);

                // The integer error code is mapped to the enum; any code other than
                // CLIENT_ERROR_CODE opens KakaoLoginActivity, while a client error only logs.
                ErrorCode result = ErrorCode.valueOf(errorResult.getErrorCode());
                if (result != ErrorCode.CLIENT_ERROR_CODE) {
                    Intent intent2 = new Intent(context, KakaoLoginActivity.class);
                    startActivity(intent2);
                }
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                String message = "failed to get user info. msg=" + errorResult;
                TUtil.debug("onSessionClosed message : " + message);
            }

            @Override
            public void onNotSignedUp() {
                //해당 앱에 가입되지 않을 시
                TUtil.debug("onNotSignedUp()!!!!!!!");
                signUp();
            }

            @Override
            public void onSuccess(UserProfile userProfile) {
                //유저 로그인 정보 수신
                TUtil.debug("onSuccess userProfile : " + userProfile);

                //카카오스토리 공유 요청
                sendAnalytics(Global.PAGE_IDENTITY.get("share_kakaostory2"));
                checkStoryUser();
            }
        });
    }

    /**
     * Joins title, percentages and cons with blank lines; for example title "Rain?", yes "70%", no
     * "30%" gives "Rain?\n\nYes:70% No:30%\n\n" followed by defaultResponse.getCons(). A null
     * percentage is appended as the text "null", and defaultResponse must be set.
     */
    public String getShareText() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(cardTitle);
        buffer.append("\n\nYes:" + yesPercent + " No:" + noPercent);
        buffer.append("\n\n" + defaultResponse.getCons());

        TUtil.debug("getShareText buffer.toString() : " + buffer.toString());

        return buffer.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        TUtil.debug("onActivityResult requestCode : " + requestCode);

        // While a Facebook share is pending, every result goes to the Facebook manager and the
        // method returns; the Kakao session only sees results once callbackManager is null.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            return;
        } else {
            // 카카오 로그인 Request Code
            if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // context and the launching intent are captured before super.onCreate runs.
        context = this;
        intent = getIntent();
        super.onCreate(savedInstanceState);

        cardTitle = intent.getStringExtra(Extras.SELECTED_CARD_TITLE);

        // Without a title there is nothing to share: the data URI is forwarded to ResultActivity
        // with CLEAR_TOP and NEW_TASK and this activity finishes before any layout or binding, so
        // none of the other fields are filled.
        if (cardTitle == null || cardTitle.equals("")) {
            Uri intentData = getIntent().getData();

            Intent mainIntent = new Intent(context, ResultActivity.class);
            mainIntent.setData(intentData);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
            finish();

            return;
        }

        cardType = intent.getStringExtra(Extras.SELECTED_CARD_STYPE);
        selectedCardIndexes = intent.getIntegerArrayListExtra(Extras.SELECTED_CARD_INDEX);
        yesPercent = intent.getStringExtra(Extras.SELECTED_CARD_YES_PER);
        noPercent = intent.getStringExtra(Extras.SELECTED_CARD_NO_PER);
        defaultResponse = (DefaultResponse) intent.getSerializableExtra(Extras.TARO_LIST_DEFAULT);

        TUtil.debug("mMenuTitle : " + cardTitle);
        TUtil.debug("mStype : " + cardType);
        TUtil.debug("mYesPer : " + yesPercent);
        TUtil.debug("mNoPer : " + noPercent);
        // These two logs read indexes 0 and 1 directly; a list with fewer than two entries throws
        // IndexOutOfBoundsException here.
        TUtil.debug("mSelectedCard.get(0) : " + String.valueOf(selectedCardIndexes.get(0)));
        TUtil.debug("mSelectedCard.get(1) : " + String.valueOf(selectedCardIndexes.get(1)));

        // The layout must be set before ButterKnife.bind, which looks up the four share and close
        // views and wires them to onViewClicked.
        setContentView(R.layout.activity_result_share);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches the current Kakao session callback and drops the Facebook manager so neither
        // outlives the activity.
        super.onDestroy();
        // 카카오 로그인 콜백 제거.
        Session.getCurrentSession().removeCallback(sessionCallback);
        callbackManager = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        TUtil.debug("onNewIntent()!!!!!!!!!");
        // Only getIntent() changes; the card fields and the intent field keep the values read in
        // onCreate.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        TUtil.debug("onResume()!!!!!!!!");
        super.onResume();
        // isMediaPlay belongs to BaseActivity and is reset to false on every resume.
        isMediaPlay = false;
    }

    @OnClick({R.id.iv_sns_facebook, R.id.iv_sns_kakaostory, R.id.iv_sns_kakaotalk, R.id.iv_close})
    public void onViewClicked(View view) {
        // Each share button first checks whether the target app's package is installed: if so a
        // confirm dialog starts the share, otherwise a dialog offers TUtil.startAppInstall for
        // that package. The close button behaves like back.
        switch (view.getId()) {
            case R.id.iv_sns_facebook:
                if (TUtil.isInstalledApplication(context, "com.facebook.katana")) {

                    new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                            .setMessage(getString(R.string.result_share_facebook))
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // share_facebook1 is recorded on every confirmation,
                                            // share_facebook2 only when the share succeeds.
                                            sendAnalytics(Global.PAGE_IDENTITY.get("share_facebook1"));

                                            // A fresh SDK init, CallbackManager and ShareDialog
                                            // are made for each confirmation, and the callback is
                                            // registered before show so the result can be routed
                                            // back through onActivityResult.
                                            FacebookSdk.sdkInitialize(getApplicationContext());
                                            callbackManager = CallbackManager.Factory.create();
                                            shareDialog = new ShareDialog((Activity) context);

                                            shareDialog.registerCallback(
                                                    callbackManager,
                                                    new FacebookCallback<Sharer.Result>() {
                                                        @Override
                                                        public void onSuccess(Sharer.Result result) {
                                                            sendAnalytics(Global.PAGE_IDENTITY.get("share_facebook2"));
                                                            hideLoading();
                                                            TUtil.debug("registerCallback onSuccess!!!!!");
                                                            // Clearing the manager once the share ends lets
                                                            // later onActivityResult calls reach the Kakao
                                                            // session again.
                                                            callbackManager = null;
                                                            Toast.makeText(context, getString(R.string.result_shared_succ), Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            hideLoading();
                                                            TUtil.debug("registerCallback onCancel!!!!!");
                                                            callbackManager = null;
                                                        }

                                                        @Override
                                                        public void onError(FacebookException error) {
                                                            hideLoading();
                                                            TUtil.debug("registerCallback onError!!!!!");
                                                            error.printStackTrace();
                                                            TUtil.debug("registerCallback getLocalizedMessage!!!!!" + error.getLocalizedMessage());
                                                            TUtil.debug("registerCallback getMessage : " + error.getMessage());
                                                            callbackManager = null;
                                                            Toast.makeText(context, getString(R.string.result_shared_fail), Toast.LENGTH_SHORT).show();
                                                        }
                                                    });

                                            // When link content cannot be shown, nothing is
                                            // displayed, no loading indicator starts and the
                                            // manager is cleared at once.
                                            if (ShareDialog.canShow(ShareLinkContent.class)) {
                                                TUtil.debug("canShow!!!!!!!!!!!");
                                                showLoading();

                                                ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                                                // Title is app_name, a space, then app_play; the URL
                                                // is this app's store page and the quote is the full
                                                // share text.
                                                builder.setContentTitle(getString(R.string.app_name) + " " + getString(R.string.app_play));
                                                builder.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                                                builder.setImageUrl(Uri.parse("http://api.example/image/app/ic_launcher_god.png"));
                                                builder.setQuote(getShareText());
                                                ShareLinkContent shareContent = builder.build();
                                                // AUTOMATIC leaves the choice of presentation to the
                                                // SDK; the outcome arrives only through the callback
                                                // registered above.
                                                shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC);

                                            } else {
                                                callbackManager = null;
                                            }

                                        }
                                    })
                            .setNegativeButton(getString(R.string.dialog_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .create()
                            .show();
                } else {
                    new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                            .setMessage(getString(R.string.result_move_market))
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            TUtil.startAppInstall(context, "com.facebook.katana"); // 마켓으로 이동
                                        }
                                    })
                            .setNegativeButton(getString(R.string.dialog_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .create()
                            .show();
                }
                break;
            case R.id.iv_sns_kakaostory:
                if (TUtil.isInstalledApplication(context, "com.kakao.story")) {
                    new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                            .setMessage(getString(R.string.result_share_kakaostory))
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            sendAnalytics(Global.PAGE_IDENTITY.get("share_kakaostory1"));

                                            // Removing the previous callback before adding a new
                                            // one keeps repeated confirmations from running the
                                            // profile and post chain more than once per session
                                            // event.
                                            if (sessionCallback != null) {
                                                Session.getCurrentSession().removeCallback(sessionCallback);
                                            }
                                            sessionCallback = new SessionCallback();
                                            Session.getCurrentSession().addCallback(sessionCallback);
                                            // When an existing session can be reopened without UI
                                            // this returns true and SessionCallback continues the
                                            // chain; when false, the login view is clicked
                                            // instead.
                                            boolean isCheck = Session.getCurrentSession().checkAndImplicitOpen();
                                            TUtil.debug("SessionOpen isCheck : " + isCheck);

                                            if (!isCheck) {
                                                // 카카오 로그인 실행
                                                performKakaoLogin();

                                            }
                                        }
                                    })
                            .setNegativeButton(getString(R.string.dialog_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .create()
                            .show();
                } else {
                    new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                            .setMessage(getString(R.string.result_move_market))
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            TUtil.startAppInstall(context, "com.kakao.story"); // 마켓으로 이동
                                        }
                                    })
                            .setNegativeButton(getString(R.string.dialog_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .create()
                            .show();
                }
                break;
            case R.id.iv_sns_kakaotalk:
                if (TUtil.isInstalledApplication(context, "com.kakao.talk")) {
                    new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                            .setMessage(getString(R.string.result_share_kakaotalk))
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            sendAnalytics(Global.PAGE_IDENTITY.get("share_kakaotalk1"));

                                            Map<String, String> serverCallbackArgs = new HashMap<>();
                                            StringBuffer buffer = new StringBuffer();
                                            // Joins the indexes with commas and no leading comma;
                                            // for example [3, 17] gives "3,17".
                                            for (int i = 0; i < selectedCardIndexes.size(); i++) {
                                                buffer.append((i == 0 ? "" : ",") + selectedCardIndexes.get(i));
                                            }

                                            serverCallbackArgs.put(Extras.SELECTED_CARD_STYPE, cardType);
                                            serverCallbackArgs.put(Extras.SELECTED_CARD_INDEX, buffer.toString());

                                            // The share text is cut by TUtil.subStringBytes with a
                                            // limit of 320 before it becomes the template text.
                                            String text = TUtil.subStringBytes(getShareText(), 320);
                                            serverCallbackArgs.put("description", text);

                                            TUtil.debug("buffer.toString() : " + buffer.toString());
                                            TUtil.debug("text : " + text);

                                            // Execution parameters are a query string of the
                                            // Extras keys; with type "A" and indexes [3, 17] it
                                            // reads SELECTED_CARD_STYPE's value "=A&" then
                                            // SELECTED_CARD_INDEX's value "=3,17". Android and iOS
                                            // get the same string.
                                            String extraData1 = Extras.SELECTED_CARD_STYPE + "=" + cardType + "&" + Extras.SELECTED_CARD_INDEX + "=" + buffer.toString(); // 안드로이드 실행 파라미터
                                            String extraData2 = Extras.SELECTED_CARD_STYPE + "=" + cardType + "&" + Extras.SELECTED_CARD_INDEX + "=" + buffer.toString(); // iOS 실행 파라미터
                                            TUtil.debug("params1 : " + extraData1);
                                            TUtil.debug("params2 : " + extraData2);

                                            TextTemplate params = TextTemplate.newBuilder(text,
                                                    LinkObject.newBuilder().setAndroidExecutionParams(extraData1)
                                                            .setIosExecutionParams(extraData2)
                                                            .build())
                                                    .setButtonTitle("앱에서 보기")
                                                    .build();

                                            // The KakaoTalk result is only logged; unlike the
                                            // other routes there is no loading indicator and no
                                            // toast.
                                            KakaoLinkService.getInstance().sendDefault(context, params, new ResponseCallback<KakaoLinkResponse>() {
                                                @Override
                                                public void onFailure(ErrorResult errorResult) {
                                                    TUtil.debug("onFailure errorResult : " + errorResult.toString());
                                                }

                                                @Override
                                                public void onSuccess(KakaoLinkResponse result) {
                                                    TUtil.debug("onSuccess result : " + result.toString());
                                                }
                                            });
                                        }
                                    })
                            .setNegativeButton(getString(R.string.dialog_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .create()
                            .show();
                } else {
                    new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                            .setMessage(getString(R.string.result_move_market))
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            TUtil.startAppInstall(context, "com.kakao.talk"); // 마켓으로 이동
                                        }
                                    })
                            .setNegativeButton(getString(R.string.dialog_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .create()
                            .show();
                }
                break;
            case R.id.iv_close:
                // Closing simply runs the normal back behaviour.
                onBackPressed();
                break;
        }
    }
}
