package app.theme.fragment;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.*;

public class ThemeObj {

    public static class ThemeData {
        public String name;
        public String url;
        int newFlag;

        public int getNewFlag() {
            return newFlag;
        }

        public void cancelFlag() {
            newFlag = 0;
        }
    }

    public static List<ThemeData> load(Context context, int postId) throws Exception {
        try (InputStream in = context.getAssets().open("themes.json")) {
            JSONArray array = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray(String.valueOf(postId));
            List<ThemeData> themes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                ThemeData data = new ThemeData();
                data.name = item.getString("name");
                data.url = item.getString("url");
                data.newFlag = item.optInt("new");
                themes.add(data);
            }
            return themes;
        }
    }
}
