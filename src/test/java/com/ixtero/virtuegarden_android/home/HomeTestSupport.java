package com.ixtero.virtuegarden_android.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;

import org.robolectric.Robolectric;

import java.util.List;

/** What the home tests share: HomeActivity as the login opens it, its tabs, and what a screen shows. */
abstract class HomeTestSupport extends ServerTest {

    /** Signed in as the user, HomeActivity started as LoginActivity starts it. */
    protected HomeActivity openHome(String userName) {
        signIn(userName);
        return Robolectric.buildActivity(HomeActivity.class, new Intent(context(), HomeActivity.class)).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a tab of the bottom bar; returns the fragment it shows. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T tab(HomeActivity home, int menuId, Class<T> type) {
        home.findViewById(menuId).performClick();
        waitFor(() -> fragment(home, type) != null && fragment(home, type).isVisible());
        return fragment(home, type);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    protected static WebView webView(View root) {
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a shown TextView under root reads exactly the text. */
    protected static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static List<?> items(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Taps the list's row at position, as a user does. */
    protected static void tapRow(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The next screen the activity started: HomeActivity's storage permission request, which names none, is passed over. */
    protected static Intent nextScreen(Activity from) {
        Intent intent;
        while ((intent = nextStarted(from)).getComponent() == null) ;
        return intent;
    }

    protected static Intent startedFromApp() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
