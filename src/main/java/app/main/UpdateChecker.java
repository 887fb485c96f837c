package app.main;

import com.dordabex.randomchat2.MainActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class UpdateChecker implements Callback {
    public final MainActivity activity;

    public UpdateChecker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        MainActivity.startSocketConnection(activity);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String bodyString = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            // A missing "data" object leaves data null; the exception that follows is caught below
            // and no connection is made.
            JSONObject data = jsonObject.optJSONObject("data");
            String serverVersion = data.optString("version");
            // optInt yields 0 when the flag is absent, which counts as not forced.
            int isForceUpdate = data.optInt("is_force_update");
            String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            // A newer server version with the force flag blocks the app behind the update dialog
            if (compareVersions(serverVersion, versionName) > 0) {
                if (isForceUpdate == 1) {
                    // The dialog is posted with runOnUiThread. Returning afterwards skips
                    // startSocketConnection, so the app stays behind the dialog.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.openUpdateDialog(activity);
                        }
                    });
                    return;
                }
            }
            // Reached when the server version is not newer or the update is optional.
            MainActivity.startSocketConnection(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Compares dotted versions part by part as numbers; a missing or non-numeric part counts as 0.
    public static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length && left[i].matches("\\d+") ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length && right[i].matches("\\d+") ? Integer.parseInt(right[i]) : 0;
            if (l != r) return Integer.compare(l, r);
        }
        return 0;
    }
}
