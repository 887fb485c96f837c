/*
 * Hosts a one-to-one random chat over a Socket.IO connection, together with ad views and an HTTP
 * update check. onCreate binds the layout, sets up the ads and enqueues the version request. The
 * static openUpdateDialog and startSocketConnection are entry points that take the activity, and
 * socket stays null until connectSocket runs. Socket listeners fire off the main thread and post
 * their UI work with runOnUiThread, switching between the wait layout and the chat layout.
 * Received messages build up in the shared messages list, which ChatAdapter reads by position, so
 * every change to that list is made on the UI thread and followed by a notify.
 */
package com.dordabex.randomchat2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import e.b.b.a.e.a.b0;

import app.main.InterstitialAdListener;
import app.main.SpacingItemDecoration;
import app.main.UpdateChecker;
import app.main.databinding.ActivityMainBinding;
import app.main.databinding.ItemChatBinding;

import socket.io.Socket;
import socket.io.SocketIO;

import io.socket.emitter.Emitter;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    public ActivityMainBinding binding;

    public AdView adView;
    public e.b.b.a.a.h_2 interstitialAd;

    public Socket socket;
    public ChatAdapter chatAdapter;

    /**
     * Each entry is either a marker object whose type is "start" or a received message with
     * sender, date and message fields; it is cleared when a chat ends or the socket disconnects.
     */
    public ArrayList<JSONObject> messages = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Two-press exit. The first press shows a toast, sets the flag and schedules what=0 for
        // 2000 ms later. A second press inside that window calls AppCloser.closeApp(); otherwise
        // the handler clears the flag.
        if(!backPressedOnce) {
            Toast.makeText(this,"뒤로 버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        }
        else {
            AppCloser.closeApp();
        }
    }

    public boolean backPressedOnce = false;
    /**
     * Bound to the main looper, so the flag reset runs on the same UI thread where onBackPressed
     * reads the flag.
     */
    public Handler exitHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0) {
                backPressedOnce = false;
            }
        }
    };

    /**
     * Hides the keyboard, asks the server to end the pairing, and resets the screen to the idle
     * waiting state with the request button shown; the disconnect listener performs the same
     * reset.
     */
    public void onChatEndClick(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etMessage.getWindowToken(), 0);

        // Null until connectSocket has run, so an early tap only resets the UI.
        if(socket != null) {
            socket.emit("forceDisconnect");
        }

        messages.clear();
        if(chatAdapter != null) chatAdapter.notifyDataSetChanged();
        binding.etMessage.setText("");
        binding.layoutWait.setVisibility(View.VISIBLE);
        binding.layoutChat.setVisibility(View.GONE);
        binding.tvWaitMsg.setVisibility(View.GONE);

        binding.btnRequest.setVisibility(View.VISIBLE);
        binding.btnCancel.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        String appId = getString(R.string.app_id);
        b0.a().a(this, appId);

        adView = findViewById(R.id.adView);
        e.b.b.a.a.d_2 adRequest = new e.b.b.a.a.d_2.a().a();
        adView.a(adRequest);

        interstitialAd = new e.b.b.a.a.h_2(this);
        interstitialAd.a(getString(R.string.full_banner_service_id));
        e.b.b.a.a.d_2 interstitialRequest = new e.b.b.a.a.d_2.a().a();
        interstitialAd.a.a(interstitialRequest.a);
        interstitialAd.a(new InterstitialAdListener(this));

        // Query the version host; UpdateChecker handles the response.
        OkHttpClient client = new OkHttpClient();
        // The host comes from the update.server system property, with a built-in fallback.
        // HttpUrl.parse returns null for a string it cannot parse, so the property must hold a
        // full http or https URL.
        String url = HttpUrl.parse(System.getProperty("update.server", "http://update-check.example")).newBuilder().build().toString();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Call call = client.newCall(requestBuilder.build());
        // enqueue runs the request on OkHttp's dispatcher thread and delivers the result to
        // UpdateChecker there, not on the main thread.
        call.enqueue(new UpdateChecker(this));
    }

    public final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("알림");
        builder.setMessage("새로운 업데이트가 있습니다.\n업데이트 후 이용해주세요.");
        // Not cancelable, so the only way out is the button, which opens the store listing for
        // this package and finishes the activity.
        builder.setCancelable(false);
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(i);
                finish();
            }
        };
        builder.setPositiveButton("확인", click);
        builder.create().show();
    }

    public static void openUpdateDialog(MainActivity activity) {
        activity.showUpdateDialog();
    }

    public static void startSocketConnection(MainActivity activity) {
        activity.connectSocket();
    }

    public final void connectSocket() {
        try {
            // The server URL comes from the chat.server system property, with a built-in fallback.
            // Every listener is registered before connect() is called, so no early event arrives
            // unhandled.
            socket = SocketIO.socket(System.getProperty("chat.server", "http://chat-server.example"));

            socket.on("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Posting through adView moves the work onto the UI thread and delays it by
                    // 2000 ms; c() runs only when b() returns true.
                    adView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(interstitialAd.a.b()) {
                                interstitialAd.a.c();
                            }
                        }
                    }, 2000);
                }
            });

            socket.on("disconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the reset once the activity is finishing.
                            if(isFinishing()) return;

                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(binding.etMessage.getWindowToken(), 0);

                            messages.clear();
                            if(chatAdapter != null) chatAdapter.notifyDataSetChanged();
                            binding.etMessage.setText("");
                            binding.layoutWait.setVisibility(View.VISIBLE);
                            binding.layoutChat.setVisibility(View.GONE);
                            binding.tvWaitMsg.setVisibility(View.GONE);

                            binding.btnRequest.setVisibility(View.VISIBLE);
                            binding.btnCancel.setVisibility(View.GONE);
                        }
                    });
                }
            });

            socket.on("connect_error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any connection error ends the activity after a toast; this screen
                            // makes no retry.
                            Toast.makeText(MainActivity.this,"서버에 접속할 수 없습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            });

            socket.on("connect_timeout", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A timeout is handled exactly like a connection error.
                            Toast.makeText(MainActivity.this,"서버에 접속할 수 없습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            });

            socket.on("receiveMessage", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // args[0] must be a JSONObject. It is captured here so that the runnable
                    // changes messages only on the UI thread.
                    ArrayList<JSONObject> list = new ArrayList<>();
                    list.add((JSONObject)args[0]);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messages.addAll(list);
                            chatAdapter.notifyDataSetChanged();
                            // Scrolls to the last index: with n items that is n - 1.
                            binding.recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    });
                }
            });

            socket.on("completeMatch", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.layoutWait.setVisibility(View.GONE);
                            binding.layoutChat.setVisibility(View.VISIBLE);

                            // The start marker is added first, so the first row of a new chat
                            // renders as the centred start text.
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("type", "start");
                                messages.add(obj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // A fresh adapter is created for each match. The decoration is added
                            // only when none exists, so repeated matches don't stack extra
                            // spacing.
                            chatAdapter = new ChatAdapter();
                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                            // 10 dp converted to pixels; for example, at a density of 2.0 this is
                            // 20 px, and the int cast truncates any fraction.
                            int Dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                                    getResources().getDisplayMetrics());
                            if(binding.recyclerView.getItemDecorationCount() == 0) {
                                binding.recyclerView.addItemDecoration(new SpacingItemDecoration(Dp10));
                            }
                            binding.recyclerView.setAdapter(chatAdapter);
                        }
                    });
                }
            });

            socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onChatCancelClick(View view) {
        try {
            // With a null socket this line throws and the exception is caught, so the visibility
            // changes below are skipped.
            socket.emit("cancelRequest");
            binding.tvWaitMsg.setVisibility(View.GONE);

            binding.btnRequest.setVisibility(View.VISIBLE);
            binding.btnCancel.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onChatRequestClick(View view) {
        // Ignored until connectSocket has created the socket.
        if(socket == null) return;

        socket.emit("requestRandomChat");
        binding.tvWaitMsg.setVisibility(View.VISIBLE);

        binding.btnRequest.setVisibility(View.GONE);
        binding.btnCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(socket != null) {
            socket.disconnect();
        }
    }

    public void onSendMsgClick(View view) {
        try {
            String text = binding.etMessage.getText().toString().trim();
            // Whitespace-only input trims to empty and sends nothing. The field is cleared before
            // the emit, and messages is not updated here; only receiveMessage adds entries.
            if(text.length() == 0) {
                return;
            }
            binding.etMessage.setText("");
            JSONObject obj = new JSONObject();
            obj.put("message", text);
            socket.emit("sendMessage", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the plain start-marker TextView, which has no data to bind.
     */
    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public ItemChatBinding binding;

        public MessageViewHolder(ItemChatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Parses the date string and reformats it to hours and minutes; for example, a time part
         * of 14:05:30 is shown as 14:05.
         */
        public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        // View type: 0 for the chat start marker, 1 for a message.
        @Override
        public int getItemViewType(int position) {
            // Any object whose type is not "start", including one with no type at all, is treated
            // as a message (view type 1).
            JSONObject msgObj = messages.get(position);

            String messageType = msgObj.optString("type");
            if(messageType.equals("start")) {
                return 0;
            }

            return 1;
        }

        // Item count.
        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == 0) {
                TextView startMarker = new TextView(parent.getContext());
                startMarker.setText(R.string.chat_started);
                startMarker.setGravity(Gravity.CENTER);
                return new PlaceholderViewHolder(startMarker);
            }
            return new MessageViewHolder(ItemChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        // A message goes to the right group when this user sent it, else to the left one.
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Start-marker rows have nothing to bind.
            if(!(holder instanceof MessageViewHolder)) return;
            ItemChatBinding row = ((MessageViewHolder) holder).binding;
            JSONObject msgObj = messages.get(position);
            // A message counts as the user's own when its sender equals this socket's id.
            boolean mine = msgObj.optString("sender").equals(socket.id());
            String time = msgObj.optString("date");
            // If the date cannot be parsed, the exception is printed and the raw string is shown
            // instead.
            try {
                time = timeFormat.format(dateTimeFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            row.layoutMsgRight.setVisibility(mine ? View.VISIBLE : View.GONE);
            row.layoutMsgLeft.setVisibility(mine ? View.GONE : View.VISIBLE);
            (mine ? row.tvMsgRight : row.tvMsgLeft).setText(msgObj.optString("message"));
            (mine ? row.tvDateRight : row.tvDateLeft).setText(time);
        }
    }
}
