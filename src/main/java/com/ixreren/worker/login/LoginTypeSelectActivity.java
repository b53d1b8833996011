/*
 * Lets the user choose between company login and personal login after resetting the current
 * session. onCreate clears stored data through the application object, closes the main, login and
 * location activities, stops LocationService, and then wires up the two buttons. Each button opens
 * LoginActivity with a "login_type" extra and finishes this screen, so it is removed from the back
 * stack.
 */
package com.ixreren.worker.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.LoginActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.service.LocationService;

import share.Const;

public class LoginTypeSelectActivity extends BaseActivity {


    private Button btn_company_login;
    private Button btn_person_login;
    private ImageView img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_type_select);

        // This reset runs on every creation of this screen, before any button is available, so no
        // earlier session data survives the choice.
        TApplication.gettApplication().clearData(this);

        clearMainActivity();
        clearloginActivity();
        clearLocationActivity();

        // The location service is stopped along with the data reset, so it does not keep running
        // while the user is logged out.
        stopService(new Intent(this, LocationService.class));
        initView();
    }

    private void initView(){
        btn_company_login = (Button) findViewById(R.id.bt_company_login);
        btn_person_login = (Button) findViewById(R.id.bt_person_login);
        btn_company_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginTypeSelectActivity.this,LoginActivity.class);
                // The two listeners differ only in this extra: Const.company_login here and
                // Const.person_login below.
                intent.putExtra("login_type", Const.company_login);
                startActivity(intent);
                finish();
            }
        });
        btn_person_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginTypeSelectActivity.this,LoginActivity.class);
                intent.putExtra("login_type", Const.person_login);
                startActivity(intent);
                finish();
            }
        });
    }
}
