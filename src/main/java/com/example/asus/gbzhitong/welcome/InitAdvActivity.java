package com.example.asus.gbzhitong.welcome;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.common.BaseActivity;

/**
 * Start-up advertisement page, opened by StartPageActivity. It counts down three seconds, or
 * less when the skip label is tapped, then opens LoginActivity, which forwards a logged-in user
 * to MainActivity.
 */
public class InitAdvActivity extends BaseActivity {
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_init_adv;
    }

    @Override
    protected void initView() {
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSkip.setText("跳过 " + (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                goLogin();
            }
        }.start();
    }

    @OnClick(R.id.tv_skip)
    public void onViewClicked() {
        timer.cancel();
        goLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    private void goLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
