/*
 * Reads the theme entries for one post id from a bar-separated asset file and returns them as
 * ThemeData objects. Each call parses the file again, so every caller gets a fresh list whose new
 * flags it can clear without affecting other callers.
 */
package app.theme.fragment;

import android.content.Context;

import java.io.IOException;
import java.util.*;

public class ThemeObj {

    public static class ThemeData {
        public String name;
        public String url;
        /**
         * Parsed from the second field; ThemeListAdapter adds its new mark only when this equals
         * 1.
         */
        int newFlag;

        public int getNewFlag() {
            return newFlag;
        }

        public void cancelFlag() {
            newFlag = 0;
        }
    }

    /**
     * The themes of a post id; each line of assets/themes.txt is "post id|new flag|name|url".
     */
    public static List<ThemeData> load(Context context, int postId) throws IOException {
        List<ThemeData> themes = new ArrayList<>();
        try (Scanner lines = new Scanner(context.getAssets().open("themes.txt"), "UTF-8")) {
            while (lines.hasNextLine()) {
                // split takes a regex, so the bar is escaped. A matching line with fewer than four
                // fields throws ArrayIndexOutOfBoundsException, and a non-numeric flag throws
                // NumberFormatException.
                String[] fields = lines.nextLine().split("\\|");
                // The id is compared as text, so a line starting "07|" does not match post id 7.
                if (fields[0].equals(String.valueOf(postId))) {
                    ThemeData data = new ThemeData();
                    data.newFlag = Integer.parseInt(fields[1]);
                    data.name = fields[2];
                    data.url = fields[3];
                    themes.add(data);
                }
            }
        }
        return themes;
    }
}
