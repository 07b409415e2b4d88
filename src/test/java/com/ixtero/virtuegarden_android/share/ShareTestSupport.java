package com.ixtero.virtuegarden_android.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.support.ServerTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the share tests have in common: starting screens with their starters' extras, and what a screen shows. */
abstract class ShareTestSupport extends ServerTest {

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T open(Class<T> type, Bundle extras) {
        return open(type, new Intent(context(), type).putExtras(extras));
    }

    protected static Bundle extras(Object... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Integer) bundle.putInt((String) pairs[i], (Integer) pairs[i + 1]);
            else bundle.putString((String) pairs[i], (String) pairs[i + 1]);
        }
        return bundle;
    }

    /** The texts of the shown TextViews under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> into = new ArrayList<>();
        collect(root, into);
        return into;
    }

    private static void collect(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) into.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity).contains(text));
    }

    /** Taps what shows the text under root (its row in a list, the button it labels), as a user does. */
    protected static void tap(View root, String text) {
        View view = shown(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text + " in " + texts(root));
        while (!view.hasOnClickListeners() && view != root && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The shown TextView under root that reads the text, or null. */
    protected static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list that shows the text. */
    protected static View rowOf(View list, String text) {
        View view = shown(list, text);
        while (view != null && view.getParent() != list) view = (View) view.getParent();
        if (view == null) throw new AssertionError("no row shows " + text + " in " + texts(list));
        return view;
    }

    /** As waitFor, letting the main looper's clock run too (animations, delayed posts). */
    protected static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the button with the text on the dialog shown last. */
    protected static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** The server's rows of a table whose field has the value. */
    protected List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && value.equals(row.get(field).getAsString())) rows.add(row);
        }
        return rows;
    }
}
