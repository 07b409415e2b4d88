/*
 * Tests the teaching centre tab, whose module list depends on the signed-in user. One user gets
 * seven modules and notices, and another gets six with a different practice page. Tapping a module
 * opens either a web screen with a server URL or the data module screen. The pending-items screen
 * shows three untreated and one treated application on its two pager pages.
 */
package com.ixtero.virtuegarden_android.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.common.UseAppPermissionsResponse;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMouduleMainActivity;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.AgrentEventListActivity;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.ui.teaching_center.fragment.TeachingCenterFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class HomeTeachingCenterTest extends HomeTestSupport {

    /**
     * Taps the teaching centre tab on each call, so the list belongs to the shown fragment.
     */
    private static RecyclerView modules(HomeActivity home) {
        return tab(home, R.id.menu_teaching_center, TeachingCenterFragment.class).getView().findViewById(R.id.recyclerview);
    }

    private static List<String> codes(RecyclerView modules) {
        // Codes come in adapter order, so a code's index is also its row position.
        return items(modules).stream().map(m -> ((UseAppPermissionsResponse) m).getCode()).collect(Collectors.toList());
    }

    /** Taps the module with this code; returns what it started. */
    private static Intent tapModule(HomeActivity home, RecyclerView modules, String code) {
        // The code must be in the list; indexOf gives -1 otherwise and no row would be found to
        // tap.
        tapRow(modules, codes(modules).indexOf(code));
        return nextScreen(home);
    }

    @Test
    public void teachingCentreShowsTheRolesModulesAndNoticesAndAModuleOpensItsPage() {
        HomeActivity home = openHome("zhangsan");
        RecyclerView modules = modules(home);
        View centre = fragment(home, TeachingCenterFragment.class).getView();
        RecyclerView notices = centre.findViewById(R.id.mesg_recyclerview);
        // Modules and notices load separately, so both counts are awaited together.
        waitFor(() -> items(modules).size() == 7 && items(notices).size() == 3);
        assertEquals(Arrays.asList("library", "schedule", "activity", "attend", "studentAdmin", "practice", "zhibo"), codes(modules));
        // The empty notice view stays hidden once notices exist.
        assertEquals(View.GONE, centre.findViewById(R.id.tv_mesg_empty_view).getVisibility());

        Intent schedule = tapModule(home, modules, "schedule");
        assertEquals(TeachingCenterCommonWebActivity.class.getName(), schedule.getComponent().getClassName());
        // The schedule URL is the server's web root plus the teaching calendar page.
        String url = server.url() + "web/" + Constants.CommonHtmlUrl.APP_TEACHING_CALENDAR_HTML;
        assertEquals(url, schedule.getStringExtra("URL_KEY"));
        TeachingCenterCommonWebActivity page = open(TeachingCenterCommonWebActivity.class, schedule);
        // The web screen loads exactly the URL it was given.
        assertEquals(url, shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());

        assertEquals(DataMouduleMainActivity.class.getName(), tapModule(home, modules, "library").getComponent().getClassName());
    }

    @Test
    public void modulesFollowTheRoleAndPracticeOpensTheStudentsCoursePage() {
        // A different user gets a different role, and with it a different module list.
        HomeActivity home = openHome("13800000002");
        RecyclerView modules = modules(home);
        waitFor(() -> items(modules).size() == 6);
        assertEquals(Arrays.asList("library", "schedule", "activity", "practice", "voting", "zhibo"), codes(modules));
        // For this user, practice opens the student's course page.
        assertEquals(server.url() + "web/app-practice/course/learnIndex.html", tapModule(home, modules, "practice").getStringExtra("URL_KEY"));
    }

    @Test
    public void pendingItemsHelperShowsUntreatedAndTreatedApplications() {
        signIn("zhangsan");
        AgrentEventListActivity events = open(AgrentEventListActivity.class, new Intent(context(), AgrentEventListActivity.class));
        ViewPager pager = events.findViewById(R.id.viewpager);
        // The test relies on getItem returning the same fragments the pager shows; otherwise their
        // views would stay null.
        Fragment untreated = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        Fragment treated = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> untreated.getView() != null && items(untreated.getView().findViewById(R.id.mRecyclerView)).size() == 3);
        // Moving to the second page lets the treated page create its view and load its single row.
        pager.setCurrentItem(1);
        waitFor(() -> treated.getView() != null && items(treated.getView().findViewById(R.id.mRecyclerView)).size() == 1);
    }
}
