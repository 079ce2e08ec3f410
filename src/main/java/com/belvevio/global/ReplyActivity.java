/*
 * Shows the replies to one comment and lets the user post one. The theme is picked from the stored
 * dark-mode flag before super.onCreate, so the inflated layout uses it. Then the toolbar, the
 * analytics event and the views are set up, and the reply list is bound to a ChatAdapter over
 * arrayList. The comment and video ids come from the launching intent, and the replies for
 * commentId are fetched asynchronously with a ReplyCallback that is handed this activity.
 */
package com.belvevio.global;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.network.apis.CommentApi;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import unnamed.ReplyCallback;
import unnamed.ConfigCache;
import unnamed.ApiParams;
import unnamed.AppUtils;
import unnamed.AbstractResult;
import unnamed.ClickDispatcher;
import unnamed.ApiClient;
import unnamed.ChatAdapter;

public class ReplyActivity  extends AppCompatActivity {
    public Button btn_comment;
    public EditText editText_comment;
    public RecyclerView recyclerView;
    /**
     * Final and passed to the adapter as its source, so this one instance is the list the adapter
     * shows.
     */
    public final ArrayList arrayList = new ArrayList<>();
    public ChatAdapter chatAdapter;
    public String commentId,videoId;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AbstractResult.init(this);
        // Reads the "dark" flag from the "push" preferences; it is false when never stored, which
        // gives the light theme.
        SharedPreferences sharedPreferences = getSharedPreferences("push", MODE_PRIVATE);
        boolean isDarkModeOn = sharedPreferences.getBoolean("dark", false);

        if (isDarkModeOn) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);

        // initializing the views
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Reply");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = AppUtils.pairBundle(FirebaseAnalytics.Param.ITEM_ID, "id", FirebaseAnalytics.Param.ITEM_NAME, "reply_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        btn_comment = findViewById(R.id.btn_comment);
        editText_comment = findViewById(R.id.et_comment);
        recyclerView = findViewById(R.id.recyclerView);

        // Light mode only recolors the toolbar, while dark mode swaps the input background and the
        // send button's text color.
        if (!isDarkModeOn){
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }else {
            editText_comment.setBackground(getResources().getDrawable(R.drawable.rounded_black_transparent));
            btn_comment.setTextColor(getResources().getColor(R.color.grey_20));
        }

        chatAdapter = new ChatAdapter();
        new ArrayList<>();
        chatAdapter.source = arrayList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(chatAdapter);

        // getStringExtra yields null when the extra is absent, and commentId goes straight into
        // the reply request below.
        commentId = getIntent().getStringExtra("commentId");
        videoId = getIntent().getStringExtra("videoId");
        new ConfigCache();
        btn_comment.setOnClickListener(new ClickDispatcher(this, 20));
        // enqueue runs the Retrofit request off the main thread and returns at once; the
        // ReplyCallback keeps a reference to this activity.
        ApiClient.getClient().create(CommentApi.class).getAllReply(ApiParams.apiKey, commentId).enqueue(new ReplyCallback(this, 1));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }
}
