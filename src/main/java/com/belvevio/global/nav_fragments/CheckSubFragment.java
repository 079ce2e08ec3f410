/*
 * Lets the user type an activation code and submit it to the subscription service. onViewCreated
 * binds the views and wires two triggers, the send button and the Enter key, both to checkCode.
 * checkCode reads the trimmed input and the stored session token and enqueues a status request.
 * Its CodeStatusCallback holds this fragment and works with its public layout and progress fields,
 * which stay null until onViewCreated runs.
 */
package com.belvevio.global.nav_fragments;

import com.belvevio.global.R;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.belvevio.global.MainActivity;
import com.belvevio.global.network.apis.SubscriptionApi;

import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.TypedWrapper;
import unnamed.AppUtils2;

public class CheckSubFragment extends Fragment {

    public LinearLayout successLayout;
    public ProgressBar loadingBar;
    public LinearLayout enterCodeLayout;
    public Button sendButton;
    public EditText codeInput;
    public MainActivity activity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.check_code_fragment, container, false);
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        codeInput = view.findViewById(R.id.code_insert);
        sendButton = view.findViewById(R.id.send);
        successLayout = view.findViewById(R.id.exito);
        loadingBar = view.findViewById(R.id.carga);
        enterCodeLayout = view.findViewById(R.id.ingresar_layout);

        sendButton.setOnClickListener(v -> checkCode());
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        // Only the key-down half of Enter submits, so one press sends one request instead of two.
        // Returning true consumes that event, while every other key returns false and reaches the
        // EditText normally.
        codeInput.setOnKeyListener((v, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_ENTER &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {

                checkCode();
                return true;
            }

            return false;
        });
    }

    public final void checkCode()
    {
        // Trimming means input such as "  AB12 " is sent as "AB12"; each call enqueues a new
        // request with the current token.
        String code = codeInput.getText().toString().trim();
        String token = AppUtils2.getUserId(activity);

        SubscriptionApi api =
                ApiClient.getInstance().create(SubscriptionApi.class);

        // The status response is handled by CodeStatusCallback
        api.getActiveCodeStatus(
                        ApiParams.apiKey,
                        token,
                        code
                ).enqueue(new TypedWrapper(this, 2));
    }
}
