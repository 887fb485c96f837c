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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import d.b.k.l;
import d.i.d_2;
import d.i.e_2;

import e.b.b.a.e.a.b0;

import app.main.ConnectAction;
import app.main.SpacingItemDecoration;
import app.main.UpdateChecker;
import app.main.databinding.ActivityMainBinding;
import app.main.databinding.ItemChatBinding;

import socket.io.h_2;

import h.a0;
import h.u;
import h.x;
import h.z;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends l {

    public ActivityMainBinding binding;

    public AdView adView;
    public e.b.b.a.a.h_2 interstitialAd;

    public h_2 socket;
    public ChatAdapter chatAdapter;

    public ArrayList<JSONObject> messages = new ArrayList<>();

    @Override
    public void onBackPressed() {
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
    public Handler exitHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0) {
                backPressedOnce = false;
            }
        }
    };

    public void onChatEndClick(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.messageInput.getWindowToken(), 0);

        if(socket != null) {
            socket.a("forceDisconnect", new Object[0]);
        }

        messages.clear();
        if(chatAdapter != null) chatAdapter.a_4.a();
        binding.messageInput.setText("");
        binding.waitLayout.setVisibility(View.VISIBLE);
        binding.chatLayout.setVisibility(View.GONE);
        binding.waitMessage.setVisibility(View.GONE);

        binding.requestButton.setVisibility(View.VISIBLE);
        binding.cancelButton.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        d_2 bindingComponent = e_2.b;
        setContentView(R.layout.activity_main);
        binding = (ActivityMainBinding) e_2.a(bindingComponent,
                (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), 0, R.layout.activity_main);

        String appId = getString(R.string.app_id);
        b0.a().a(this, appId);

        adView = (AdView) findViewById(R.id.adView);
        e.b.b.a.a.d_2 adRequest = new e.b.b.a.a.d_2.a().a();
        adView.a(adRequest);

        interstitialAd = new e.b.b.a.a.h_2(this);
        interstitialAd.a(getString(R.string.full_banner_service_id));
        e.b.b.a.a.d_2 interstitialRequest = new e.b.b.a.a.d_2.a().a();
        interstitialAd.a.a(interstitialRequest.a);
        interstitialAd.a(new ConnectAction(this));

        // Query the version host; UpdateChecker handles the response.
        x client = new x();
        String url = u.b("http://update-check.example").f().a().i;
        a0.a requestBuilder = new a0.a();
        requestBuilder.b(url);
        h.e_2 call = client.a(requestBuilder.a());
        ((z) call).a(new UpdateChecker(this));
    }

    public final void showUpdateDialog() {
        d.b.k.k.a builder = new d.b.k.k.a(this);
        AlertController.b params = builder.a;
        params.f = "알림";
        params.h = "새로운 업데이트가 있습니다.\n업데이트 후 이용해주세요.";
        params.r = false;
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(i);
                finish();
            }
        };
        params.i = "확인";
        params.k = click;
        builder.a().show();
    }

    public static void openUpdateDialog(MainActivity activity) {
        activity.showUpdateDialog();
    }

    public static void startSocketConnection(MainActivity activity) {
        activity.connectSocket();
    }

    public final void connectSocket() {
        try {
            socket = f.a.b.b.a("http://chat-server.example");

            f.a.c.a self = socket;
            self.b("connect", new f.a.c.a.a_2() {
                @Override
                public void a(Object... args) {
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

            self.b("disconnect", new f.a.c.a.a_2() {
                @Override
                public void a(Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(isFinishing()) return;

                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(binding.messageInput.getWindowToken(), 0);

                            messages.clear();
                            if(chatAdapter != null) chatAdapter.a_4.a();
                            binding.messageInput.setText("");
                            binding.waitLayout.setVisibility(View.VISIBLE);
                            binding.chatLayout.setVisibility(View.GONE);
                            binding.waitMessage.setVisibility(View.GONE);

                            binding.requestButton.setVisibility(View.VISIBLE);
                            binding.cancelButton.setVisibility(View.GONE);
                        }
                    });
                }
            });

            self.b("connect_error", new f.a.c.a.a_2() {
                @Override
                public void a(Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainActivity.this,"서버에 접속할 수 없습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            });

            self.b("connect_timeout", new f.a.c.a.a_2() {
                @Override
                public void a(Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainActivity.this,"서버에 접속할 수 없습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            });

            self.b("receiveMessage", new f.a.c.a.a_2() {
                @Override
                public void a(Object... args) {
                    ArrayList<JSONObject> list = new ArrayList<>();
                    list.add((JSONObject)args[0]);

                    messages.addAll(list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatAdapter.a_4.a();
                            binding.recyclerView.e(chatAdapter.a() - 1);
                        }
                    });
                }
            });

            self.b("completeMatch", new f.a.c.a.a_2() {
                @Override
                public void a(Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.waitLayout.setVisibility(View.GONE);
                            binding.chatLayout.setVisibility(View.VISIBLE);

                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("type", "start");
                                messages.add(obj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            chatAdapter = new ChatAdapter();
                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                            int Dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                                    getResources().getDisplayMetrics());
                            binding.recyclerView.a(new SpacingItemDecoration(Dp10));
                            binding.recyclerView.setAdapter(chatAdapter);
                        }
                    });
                }
            });

            socket.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onChatCancelClick(View view) {
        try {
            JSONObject obj = new JSONObject();
            socket.a("cancelRequest", new Object[0]);
            binding.waitMessage.setVisibility(View.GONE);

            binding.requestButton.setVisibility(View.VISIBLE);
            binding.cancelButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onChatRequestClick(View view) {
        if(socket == null) return;

        JSONObject obj = new JSONObject();
        socket.a("requestRandomChat", new Object[0]);
        binding.waitMessage.setVisibility(View.VISIBLE);

        binding.requestButton.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(socket != null) {
            socket.c();
        }
    }

    public void onSendMsgClick(View view) {
        try {
            String text = binding.messageInput.getText().toString().trim();
            if(text.length() == 0) {
                return;
            }
            binding.messageInput.setText("");
            JSONObject obj = new JSONObject();
            obj.put("message", text);
            socket.a("sendMessage", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.c0 {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class MessageViewHolder extends RecyclerView.c0 {
        public ItemChatBinding binding;

        public MessageViewHolder(ItemChatBinding binding) {
            super(binding.d_4);
            this.binding = binding;
        }
    }

    public class ChatAdapter extends RecyclerView.f_2<RecyclerView.c0> {
        public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        // View type: 0 for the chat start marker, 1 for a message.
        @Override
        public int a(int position) {
            JSONObject msgObj = messages.get(position);

            String messageType = msgObj.optString("type");
            if(messageType.equals("start")) {
                return 0;
            }

            return 1;
        }

        // Item count.
        @Override
        public int a() {
            return messages.size();
        }
    }
}
