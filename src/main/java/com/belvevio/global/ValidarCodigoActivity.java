/*
 * Checks the code stored in the local database before showing a code-validation screen. When a
 * code is stored, it binds the close icon, the outer layout and two contact buttons to
 * ValidarClickListener with indices 0 to 3. It then sets both system bars to the dark blue color.
 */
package com.belvevio.global;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AdProvider;
import unnamed.ValidarClickListener;

public class ValidarCodigoActivity extends AppCompatActivity {

    public ImageView closeIcon;
    public EditText codeInput;
    public LinearLayout loginValidarLayout;
    public Button messengerButton;
    public Button telegramButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_validar);

        AdProvider dbHandler = new AdProvider(this, 0);
        // r is a second name for the same AdProvider instance, not a separate connection.
        AdProvider r = dbHandler;
        // "sinCode" marks that no code is stored. LoginActivity is then started, this screen is
        // finished, and onCreate returns before any view or listener is bound.
        if (r.getCodeInfo().getData().getCode().equals("sinCode")) {
            startActivity(new Intent(ValidarCodigoActivity.this, LoginActivity.class));
            finish();
            return;
        }

        this.closeIcon = (ImageView) findViewById(R.id.close_iv);
        this.codeInput = (EditText) findViewById(R.id.codigo);
        this.loginValidarLayout = (LinearLayout) findViewById(R.id.login_validarz);
        this.messengerButton = (Button) findViewById(R.id.mesenger);
        this.telegramButton = (Button) findViewById(R.id.telegram);

        // Listener indices are close icon 0, layout 1, messenger button 2 and telegram button 3.
        this.closeIcon.setOnClickListener(new ValidarClickListener(this, 0));

        this.loginValidarLayout.setOnClickListener(new ValidarClickListener(this, 1));

        this.messengerButton.setOnClickListener(new ValidarClickListener(this, 2));

        this.telegramButton.setOnClickListener(new ValidarClickListener(this, 3));

        // The bar colors are set only on the path where a code exists, because the other path has
        // already returned.
        getWindow().setStatusBarColor(getResources().getColor(R.color.oscuro_azul));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.oscuro_azul));
    }
}
