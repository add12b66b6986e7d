/*
 * Edits one text value chosen by the integer "type" extra (1 nickname, 2 email, 3 address, 4 ID
 * card number) and returns the text to the caller as the "result" extra with RESULT_OK. Type 3
 * shows etArea and hides etName; every other type edits etName. Both fields get the same
 * TextWatcher logic, which keeps the save text disabled while the field is empty, shows a
 * length/limit counter and trims input beyond limit. The back key asks whether to save when the
 * field holds text, while the header back icon closes without returning a result.
 */
package com.example.asus.gbzhitong.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.util.ToastUtils;

public class UpdateNameActivity extends BaseActivity {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_length)
    TextView mTvNumLimit;
    /**
     * Initial value from the "name" extra. It is copied into both fields so whichever one is shown
     * starts with it.
     */
    private String name;
    private int type;
    /**
     * Set to 18 only for type 4; every other type keeps 20.
     */
    int limit = 20;//限制输入的长度
    /**
     * before_length and cursor are shared by both watchers: beforeTextChanged and onTextChanged
     * record the old length and the edit start, and afterTextChanged uses them to cut overflow.
     */
    int before_length;
    int cursor = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_name;
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        // Defaults to 0 when absent. That matches no branch, so the layout's own title, tip and
        // etName field stay as they are.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tvTip.setText("給自己設置一個暱稱吧！");
            tvTitle.setText("修改暱稱");
        } else if (type == 2) {
            tvTitle.setText("郵箱");
            tvTip.setText("給自己添加一個郵箱吧！");
        } else if (type == 3) {
            tvTitle.setText("地址");
            tvTip.setText("請填寫您的詳細地址！");
            etArea.setVisibility(View.VISIBLE);
            etName.setVisibility(View.GONE);
        } else if (type == 4) {
            tvTitle.setText("身份证号");
            tvTip.setText("請填寫您的身份證號碼！");
            limit = 18;
            // Resets the counter to the new limit; the block below overwrites it when a starting
            // name exists.
            mTvNumLimit.setText("0/" + limit);

        }

        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            mTvNumLimit.setText(name.length() + "/" + limit);

        } else {
            etName.setHint("請輸入");
        }
        // Runs independently of the block above, so a non-empty name fills both fields and both
        // blocks set the counter to its length.
        if (!TextUtils.isEmpty(name)) {
            etArea.setText(name);
            mTvNumLimit.setText(name.length() + "/" + limit);

        } else {
            etArea.setHint("請輸入");
        }

        etListener();
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.et_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Only this path stores the type 4 value through setUserCard. The dialog's save
                // button returns the result without storing it.
                if (type == 4) {
                    HCFPreference.getInstance().setUserCard(this, etName.getText().toString());
                }
                Intent intent = new Intent();
                if (type==3)
                {
                    intent.putExtra("result", etArea.getText().toString());
                }else {
                    intent.putExtra("result", etName.getText().toString());
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void etListener() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Save is disabled at the start of each edit, and onTextChanged and
                // afterTextChanged turn it back on unless the text ends up empty. After every edit
                // the button is therefore enabled exactly when the text is non-empty.
                before_length = s.length();
                tvSave.setEnabled(false);
                tvSave.setTextColor(getResources().getColor(R.color.gray));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvSave.setEnabled(true);
                tvSave.setTextColor(getResources().getColor(R.color.white));
                cursor = start;
                mTvNumLimit.setText(s.length() + "/" + limit);
                if (s.length() == 0) {
                    tvSave.setEnabled(false);
                    tvSave.setTextColor(getResources().getColor(R.color.gray));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSave.setEnabled(true);
                tvSave.setTextColor(getResources().getColor(R.color.white));
                int length = s.length();
                // Removes the tail of what was just inserted. Example with limit 20: 18 characters
                // plus 5 pasted at cursor 10 gives length 23, result 3 and hasNumber 5, so
                // delete(12, 15) drops the last 3 pasted characters and leaves 20. The delete
                // fires this watcher again; that pass records the new length and edit start and
                // trims nothing, because the text is then at the limit.
                if (length > limit) {
                    ToastUtils.showToast(UpdateNameActivity.this, "超過限制長度");
                    int result = length - limit;
                    int hasNumber = length - before_length;
                    s.delete(cursor + (hasNumber - result), cursor + hasNumber);
                }
                if (s.length() == 0) {
                    tvSave.setEnabled(false);
                    tvSave.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        });
        // Same logic as the etName watcher, applied to the address field and sharing the same
        // before_length and cursor fields.
        etArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before_length = s.length();
                tvSave.setEnabled(false);
                tvSave.setTextColor(getResources().getColor(R.color.gray));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvSave.setEnabled(true);
                tvSave.setTextColor(getResources().getColor(R.color.white));
                cursor = start;
                mTvNumLimit.setText(s.length() + "/" + limit);
                if (s.length() == 0) {
                    tvSave.setEnabled(false);
                    tvSave.setTextColor(getResources().getColor(R.color.gray));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSave.setEnabled(true);
                tvSave.setTextColor(getResources().getColor(R.color.white));
                int length = s.length();
                if (length > limit) {
                    ToastUtils.showToast(UpdateNameActivity.this, "超過限制長度");
                    int result = length - limit;
                    int hasNumber = length - before_length;
                    s.delete(cursor + (hasNumber - result), cursor + hasNumber);
                }
                if (s.length() == 0) {
                    tvSave.setEnabled(false);
                    tvSave.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The back key asks for confirmation only when the field in use holds text; an empty
            // field closes at once. True is returned in both cases so the key is not handled
            // further.
            if (!TextUtils.isEmpty((type == 3 ? etArea : etName).getText().toString())) {
                showMyDialog();
            } else {
                finish();
            }
            return true;
        } else if (3 == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showMyDialog() {
        AlertDialog myDialog = new AlertDialog.Builder(this).create();
        myDialog.setTitle("提示");
        myDialog.setMessage("是否保存修改？");

        // setButton and setButton2 bind to the positive and negative buttons, which are the which
        // values the listener tests.
        myDialog.setButton("修改", listener);
        myDialog.setButton2("放棄", listener);
        myDialog.show();
        // Dialog buttons exist only after show(), so their colors are set after it; calling
        // getButton before show would return null.
        Button btnOk = myDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnOk2 = myDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnOk.setTextColor(getResources().getColor(R.color.colorbg));
        btnOk2.setTextColor(getResources().getColor(R.color.colorbg));

    }

    /**
     * 显示dialog的监听事件
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:// "修改"按钮保存并返回
                    Intent intent = new Intent();
                    // Picks the field by type exactly as the save click does, and returns its text
                    // with RESULT_OK.
                    if (type == 3) {
                        intent.putExtra("result", etArea.getText().toString());
                    } else {
                        intent.putExtra("result", etName.getText().toString());
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:// "放棄"按钮直接返回
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
