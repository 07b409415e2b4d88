/*
 * Signs in, opens the teaching centre tab of HomeActivity, follows its avatar to
 * SwitchUserIdentityActivity and picks a role from a three-row list loaded from the server. After
 * the commit the chosen role is checked in three places: the user stored in shared preferences,
 * the server's user record, and the identity label of the teaching centre that is still open.
 */
package com.ixtero.virtuegarden_android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.identity.activity.SwitchUserIdentityActivity;
import com.ixtero.virtuegarden_android.ui.teaching_center.fragment.TeachingCenterFragment;

import org.junit.Test;

public class AccountSwitchIdentityTest extends AccountTestSupport {

    /** The shown view under root whose text reads exactly this. */
    private static View find(View root, String text) {
        // Searches depth-first in child order, returning the first TextView whose text equals the
        // string exactly, or null when none does.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TeachingCenterFragment teachingCenter(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Null until the fragment is added after the tab click, which is why the wait checks
            // for null before visibility.
            if (f instanceof TeachingCenterFragment) return (TeachingCenterFragment) f;
        }
        return null;
    }

    @Test
    public void aChosenRoleIsStoredOnTheServerAndTheUserAndTheTeachingCentreShowsIt() {
        signIn("zhangsan");
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.menu_teaching_center).performClick();
        waitFor(() -> teachingCenter(home) != null && teachingCenter(home).isVisible());
        View centre = teachingCenter(home).getView();
        TextView identity = centre.findViewById(R.id.tv_identity);
        assertEquals("带教老师", String.valueOf(identity.getText()));
        centre.findViewById(R.id.fl_avatar).performClick();

        SwitchUserIdentityActivity screen = open(SwitchUserIdentityActivity.class, nextStarted(home));
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // find walks views, not the adapter, so the list is laid out first to make its rows exist;
        // position 2 is the last of the three rows.
        row(list, 2);
        find(list, "教学秘书").performClick();
        assertEquals("教学秘书", text(screen, R.id.tv_identity));
        tap(screen, R.id.bt_commit);
        waitFor(screen::isFinishing);

        assertEquals("r-secretary", storedUser().getRoleKey());
        assertEquals("secretary", storedUser().getRoleCode());
        assertEquals("D", storedUser().getIdentityCode());
        assertEquals("教学秘书", storedUser().getRoleName());
        assertEquals("r-secretary", serverUser("u1").get("roleKey").getAsString());
        // The teaching centre's label is waited for rather than read once, so an update that lands
        // after the screen finishes still passes.
        waitFor(() -> "教学秘书".contentEquals(identity.getText()));
    }
}
