/*
 * Tests the portal tab and the announcement list against the test server. The portal must show
 * three banners, four news rows and three images; a news row opens a detail web screen, and the
 * announcement switch and "more" link change and open lists. The list screen pages twenty rows at
 * a time, and each detail screen's HTML is read back through detailHtml.
 */
package com.ixtero.virtuegarden_android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.ixtero.virtuegarden_android.control.model.portal.PortalBannerResponse;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.portal.activity.AnnoumcementActivity;
import com.ixtero.virtuegarden_android.ui.portal.activity.TeachingDynamicDetailsWebActivity;
import com.ixtero.virtuegarden_android.ui.portal.fragment.PortalMainFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;

public class HomePortalTest extends HomeTestSupport {

    @Test
    public void portalShowsTheServersBannersNewsAnnouncementsAndImages() {
        HomeActivity home = openHome("zhangsan");
        View portal = fragment(home, PortalMainFragment.class).getView();
        Banner<?, ?> banner = portal.findViewById(R.id.banner);
        RecyclerView news = portal.findViewById(R.id.annoumcement_rv);
        RecyclerView images = portal.findViewById(R.id.recyclerview);
        // All three lists load separately, so the counts are awaited together: 3 banners, 4 news
        // rows, 3 images.
        waitFor(() -> banner.getRealCount() == 3 && items(news).size() == 4 && items(images).size() == 3);
        // Banner image URLs point at the test server.
        assertEquals(server.url() + "portal/images/banner-1.png", ((PortalBannerResponse) banner.getAdapter().getData(0)).getFileUrl());
        assertTrue(shows(news, "带教老师能力提升培训班"));
        assertEquals(View.VISIBLE, portal.findViewById(R.id.ll_annoumcement_more).getVisibility());

        // tapRow lays the list out first if the row has no view yet.
        tapRow(news, 0);
        Intent detail = nextScreen(home);
        assertEquals(TeachingDynamicDetailsWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("latest_release", detail.getStringExtra("type"));
        assertTrue(detailHtml(detail).contains("带教老师能力提升培训班：详情正文"));

        // Switching to announcements puts issue 25 first, so the newest item is listed first.
        portal.findViewById(R.id.tv_announcement).performClick();
        waitFor(() -> "通知公告第25期".equals(((LatestReleaseResponse) items(news).get(0)).getTitle()));
        portal.findViewById(R.id.ll_annoumcement_more).performClick();
        Intent more = nextScreen(home);
        assertEquals(AnnoumcementActivity.class.getName(), more.getComponent().getClassName());
        // The "more" screen receives the list type and its title as extras.
        assertEquals("announcement", more.getStringExtra("type"));
        assertEquals("通知公告", more.getStringExtra("type_title"));
    }

    @Test
    public void announcementsPageTwentyAtATimeAndOpenTheirDetail() {
        signIn("zhangsan");
        AnnoumcementActivity list = open(AnnoumcementActivity.class, new Intent(context(), AnnoumcementActivity.class)
                .putExtra("type", "announcement").putExtra("type_title", "通知公告"));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        RefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Of 25 announcements, the first page holds 20, loading more adds the last 5, and
        // refreshing goes back to the first 20.
        waitFor(() -> items(rows).size() == 20);
        list.onLoadMore(refresh);
        waitFor(() -> items(rows).size() == 25);
        list.onRefresh(refresh);
        waitFor(() -> items(rows).size() == 20);
        assertEquals("通知公告第25期", ((LatestReleaseResponse) items(rows).get(0)).getTitle());

        tapRow(rows, 0);
        Intent detail = nextStarted(list);
        // The detail receives its type and the tapped row's key, here an25 for issue 25.
        assertEquals("hospital_light_shadow", detail.getStringExtra("type"));
        assertEquals("an25", detail.getStringExtra("key"));
        assertTrue(detailHtml(detail).contains("通知公告第25期：正文"));
    }

    /** The HTML that the detail screen, started with these extras, shows. */
    private static String detailHtml(Intent detail) {
        // Opens the detail screen with the intent's extras, waits for it to load HTML through
        // loadDataWithBaseURL, and checks that the title extra is shown.
        TeachingDynamicDetailsWebActivity page = open(TeachingDynamicDetailsWebActivity.class, detail);
        WebView web = webView(page.getWindow().getDecorView());
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shows(page.getWindow().getDecorView(), detail.getStringExtra("title")));
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
