/*
 * Hosts the Kakao login screen, where activity results go first to the current Kakao session. A
 * result the session does not take closes the screen.
 */
package com.dalteza.yesorno.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.kakao.auth.Session;
import com.dalteza.yesorno.R;
import com.dalteza.yesorno.util.TUtil;

public class KakaoLoginActivity extends BaseActivity {
    private Context context;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TUtil.debug("onActivityResult resultCode : "+resultCode);
        // If the session accepts the result it returns here; otherwise the screen finishes and
        // super still runs.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kakao_login);
        ButterKnife.bind(this);
        context=this;

    }

}
