/*
 * Parses region.json once per call, then chains three single-choice dialogs, where each pick opens
 * the next list taken from the chosen element. The third pick hands all three names to the
 * callback as an AddressResultBean. Closing any dialog without picking ends the chain with no
 * callback.
 */
package com.lanrolix.li.tz.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanrolix.li.tz.bean.AddressResultBean;
import com.lanrolix.li.tz.callback.PickerActionCallback;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 省 → 市 → 区 依次选择，数据为 assets/region.json：[{name, city:[{name, area:[名称]}]}]
 */
public class PickerUtils<T> {
    private final Activity activity;
    private final PickerActionCallback callback;

    public PickerUtils(Activity activity, PickerActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void showAddressPicker() {
        // The reader closes right after parsing; from then on the dialogs work only on the parsed
        // JsonArray.
        try (InputStreamReader reader = new InputStreamReader(activity.getAssets().open("region.json"), StandardCharsets.UTF_8)) {
            JsonArray provinces = JsonParser.parseReader(reader).getAsJsonArray();
            // The nested lambdas keep p and c from the earlier picks, so the last step can read
            // all three names.
            choose("选择省份", provinces, p -> choose("选择城市", p.getAsJsonObject().getAsJsonArray("city"),
                    c -> choose("选择区县", c.getAsJsonObject().getAsJsonArray("area"),
                            a -> callback.onClickConfirm(new AddressResultBean(name(p), name(c), name(a))))));
        } catch (IOException e) {
            // An unreadable asset is rethrown unchecked, and no dialog appears.
            throw new IllegalStateException(e);
        }
    }

    private void choose(String title, JsonArray items, Chosen next) {
        // An empty array gives a dialog with no items, so the chain stops there.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = name(items.get(i));
        }
        new AlertDialog.Builder(activity).setTitle(title)
                .setItems(names, (dialog, which) -> next.on(items.get(which))).show();
    }

    private static String name(JsonElement item) {
        // Provinces and cities are objects with a name field; area entries are plain strings.
        return item.isJsonObject() ? item.getAsJsonObject().get("name").getAsString() : item.getAsString();
    }

    private interface Chosen {
        void on(JsonElement item);
    }
}
