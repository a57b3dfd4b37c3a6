/*
 * Shows two password fields, one for the new password and one to repeat it, each with an eye icon
 * that toggles between masked and plain text. Each toggle keeps its own isHide flag inside its
 * anonymous listener, so the two fields switch independently; only these toggles are wired here.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.mine;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.BaseActivity;

public class RetrievePasswordActivity extends BaseActivity {
    private EditText newpassword;
    private EditText againpassword;
    private ImageView hide1;
    private ImageView hide2;
    @Override
    public void initVar() {
        setTitle(getResources().getString(R.string.retrieve_password));
    }

    @Override
    public void initView() {
        newpassword=findViewById(R.id.newpassword);
        againpassword=findViewById(R.id.againpassword);
        hide1=findViewById(R.id.hide1);
        hide2=findViewById(R.id.hide2);
    }

    @Override
    public void initAttr() {

    }

    @Override
    public void initAction() {
        hide1.setOnClickListener(new View.OnClickListener() {
            // Starts true, matching a field that begins masked, and flips on each tap. First tap:
            // isHide is true, so the text shows in plain form and the icon becomes w1. Second tap
            // masks the text again and sets w2.
            boolean isHide=true;
            @Override
            public void onClick(View view) {
                if(isHide){
                    isHide=false;
                    // HideReturnsTransformationMethod shows the characters as typed;
                    // PasswordTransformationMethod masks them.
                    newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    hide1.setImageResource(R.drawable.w1);
                }else{
                    isHide=true;
                    newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    hide1.setImageResource(R.drawable.w2);
                }
            }
        });
        hide2.setOnClickListener(new View.OnClickListener() {
            // A separate flag for the repeat field, following the same flip rule; tapping one icon
            // never changes the other field.
            boolean isHide=true;
            @Override
            public void onClick(View view) {
                if(isHide){
                    isHide=false;
                    againpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    hide2.setImageResource(R.drawable.w1);
                }else{
                    isHide=true;
                    againpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    hide2.setImageResource(R.drawable.w2);
                }

            }
        });
    }

    @Override
    public void reloadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_retrieve_password;
    }
}
