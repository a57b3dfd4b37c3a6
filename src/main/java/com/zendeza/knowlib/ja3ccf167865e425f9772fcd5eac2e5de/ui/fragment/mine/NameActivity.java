/*
 * Lets the user edit their nickname and send it, together with a gender value, through
 * NamePresenter. initVar reads the starting name and gender from the intent extras, and initAttr
 * pre-fills the field. A text watcher enables the save button only while the field is non-empty.
 * When the presenter reports back, the screen returns RESULT_OK to its caller and closes.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.ResultBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter.NamePresenter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.BaseActivity;

public class NameActivity extends BaseActivity implements NamePresenter.NameView {
    private Button button;
    private EditText name;
    private NamePresenter presenter;
    private String mName;
    private String gender;

    @Override
    public void initVar() {
        presenter = new NamePresenter(this,this);
        setTitle("修改昵称");
        // Both extras may be absent; the launch from MineFragment adds none, so gender stays null
        // and is sent as null.
        gender = getIntent().getStringExtra("gender");
        mName = getIntent().getStringExtra("name");
    }

    @Override
    public void initView() {
        name = findViewById(R.id.name);
        button = findViewById(R.id.button);
    }

    @Override
    public void initAttr() {
        // Only a non-empty starting name is put in the field; otherwise the layout's initial text
        // stays.
        if (mName != null && !mName.equals(""))
            name.setText(mName);
    }

    @Override
    public void initAction() {
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enabled state follows the raw length before trimming, so a field holding
                // only spaces still enables the button.
                if (s.length() == 0) {
                    button.setEnabled(false);
                } else {
                    button.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed before sending: a field of '  Ann ' is sent as 'Ann', and
                // one of only spaces is sent as an empty string.
                presenter.userUpdateUserInfo(name.getText().toString().trim(),gender);
            }
        });
    }

    @Override
    public void userUpdateUserInfo(ResultBean bean) {
        // Runs on the UI thread whatever thread the presenter calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("key", "value");
                // RESULT_OK is set whatever the returned bean contains, and the extra carries no
                // user data.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void reloadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the loading dialog each time the screen resumes.
        DialogDismiss();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_name;
    }
}
